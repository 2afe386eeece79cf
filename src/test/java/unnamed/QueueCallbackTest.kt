/*
 * Exercises QueueCallback under Robolectric in the kinds that its constructors choose. Kind 0
 * mirrors a remote queue into ll2, kind 1 records into a za0 through an m30 handler, and kind 2
 * only calls its refresh. Tests call the callback methods directly, then read ll2's order, index
 * and cache, its listeners and the counts on the client. The last test checks MediaRouteSelector's
 * equality and its parsing of a Bundle.
 */
package unnamed

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
class QueueCallbackTest {
    val client = xr3()
    val queue = ll2(client)
    val cb = QueueCallback(queue, 0.toByte())

    @Test fun queueFollowsTheReceiverAndReloadsOnAnUnknownId() {
        client.a = yr2(7)
        cb.n()
        assertEquals(1, client.b)
        cb.p(intArrayOf(1, 2, 3))
        cb.q(intArrayOf(4), 2)
        cb.q(intArrayOf(5), 0)
        cb.s(intArrayOf(4))
        // The new order is 3, 1, 2, 5, and queue.e maps id 5 to its index, 3.
        cb.u(arrayListOf(3, 1, 2, 5), arrayListOf(3), 1)
        assertEquals(listOf(3, 1, 2, 5), queue.d)
        assertEquals(3, queue.e.get(5))
        // Each of the next three calls names id 99, which the queue does not hold; each adds one
        // to client.b, taking it from 1 to 4, and the order stays as it was.
        cb.q(intArrayOf(6), 99)
        cb.s(intArrayOf(2, 99))
        cb.u(arrayListOf(1), arrayListOf(99), 0)
        assertEquals(4, client.b)
        assertEquals(listOf(3, 1, 2, 5), queue.d)
    }

    @Test fun itemsAreCachedUntilChangedAndListenersHear() {
        val heard = mutableListOf<String>()
        queue.p.add(object : ll2.Listener() {
            override fun willChange() { heard += "will" }
            override fun changed() { heard += "changed" }
            override fun itemsUpdated() { heard += "updated" }
        })
        cb.p(intArrayOf(1, 2))
        cb.t(arrayOf(ol2(1), ol2(2)))
        // After this, item 1 is gone from queue.f while item 2 is kept, and client.b stays 0.
        cb.r(intArrayOf(1))
        assertNull(queue.f.get(1))
        assertEquals(2, (queue.f.get(2) as ol2).n)
        assertEquals(0, client.b)
        // An item with id 8, which is not in the queue, is not cached; it raises client.b to 1
        // instead.
        cb.t(arrayOf(ol2(8)))
        assertEquals(1, client.b)
        assertEquals("will changed will updated changed will updated changed", heard.joinToString(" "))
    }

    /** Records the index lists that the callback hands to p30.d. */
    @Implements(p30::class)
    class IndexesSeen {
        /**
         * The method sits in the companion because the shadowed method is static; lists gathers
         * every call for the assertion.
         */
        companion object {
            val lists = mutableListOf<List<*>>()

            @JvmStatic @Implementation
            fun d(values: List<*>): IntArray {
                lists += values.toList()
                // Passes the values back as ints so the callback can carry on.
                return values.map { it as Int }.toIntArray()
            }
        }
    }

    /**
     * Robolectric has to instrument p30 for the shadow to take the place of d.
     */
    @Config(shadows = [IndexesSeen::class], instrumentedPackages = ["unnamed.p30"])
    @Test fun updatedItemsNotifyThePendingIdsToo() {
        cb.p(intArrayOf(1, 2, 3))
        // Id 1 sits at index 0 and the pending id 3 at index 2, so a single list [0, 2] is handed
        // over and the pending list ends up empty.
        queue.g.add(3)
        cb.t(arrayOf(ol2(1)))
        assertEquals(listOf(listOf(0, 2)), IndexesSeen.lists)
        assertEquals(emptyList<Int>(), queue.g)
    }

    @Test fun sessionChangesClearTheQueue() {
        client.a = yr2(7)
        cb.n()
        cb.p(intArrayOf(1, 2))
        // A second n with the same status does not reload again: client.b stays 1.
        cb.n()
        assertEquals(1, client.b)
        // With no status, n clears the order and the id index, still without another reload.
        client.a = null
        cb.n()
        assertEquals(emptyList<Int>(), queue.d)
        assertEquals(-1, queue.e.get(1, -1))
        assertEquals(1, client.b)
    }

    /**
     * A null tracker leaves l unset, which the last step of the kind-1 test relies on.
     */
    fun handler(status: yr2?, tracker: za0?) = m30().apply { j = xr3().apply { a = status }; l = tracker?.let { ct4().apply { n = it } } }

    @Test fun kind1RecordsMediaAndEvents() {
        val host = za0()
        host.a.h = 3
        val cb = QueueCallback(handler(yr2(7), host))
        cb.n()
        cb.o("play", 1, 2, 3, 4)
        val pending = host.a.m
        // The pending record takes 7 from the status and 3 from host.a.h.
        assertEquals(7L to 3L, pending.a.m to pending.d)
        val entry = host.a.d.single()
        // The entry keeps the arguments, with the first number and the last two widened to Long,
        // and adds host.a.h as a last value.
        assertEquals(listOf<Any>("play", 1L, 2, 3L, 4L, 3L), listOf(entry.a, entry.b, entry.c, entry.d, entry.e, entry.f))
        pending.b = 2
        cb.n()
        assertEquals(pending, host.a.m)
        val noStatus = za0()
        QueueCallback(handler(null, noStatus)).n()
        assertNull(noStatus.a.m)
        // With no tracker, o must simply not throw.
        QueueCallback(handler(yr2(7), null)).o("play", 1, 2, 3, 4)
    }

    @Test fun kind2RefreshesOnEveryClientEvent() {
        var refreshes = 0
        val cb = QueueCallback(zn5 { refreshes++ }, 2.toByte())
        // Each of the five client events refreshes once and p refreshes nothing, which gives 5.
        cb.j(); cb.k(); cb.l(); cb.m(); cb.n()
        cb.p(intArrayOf(1))
        assertEquals(5, refreshes)
    }

    @Test fun selectorsCompareByCategories() {
        val bundle = Bundle().apply { putStringArrayList("controlCategories", arrayListOf("a", "b")) }
        val selector = MediaRouteSelector.b(bundle)
        val same = MediaRouteSelector(Bundle(), arrayListOf("a", "b"))
        assertEquals(same, selector)
        assertEquals(same.hashCode(), selector.hashCode())
        // c() hands out a copy: clearing it leaves the selector's own categories as they were.
        selector.c().clear()
        assertEquals(listOf("a", "b"), selector.c())
        assertNotEquals(MediaRouteSelector.c, selector)
        // A bundle without categories parses to the constant c; a null bundle gives null.
        assertEquals(MediaRouteSelector.c, MediaRouteSelector.b(Bundle()))
        assertNull(MediaRouteSelector.b(null))
    }
}
