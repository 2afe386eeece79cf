/*
 * Adapts suspend bodies to a two-argument function that starts each one as a coroutine, and
 * supplies the screens' effect bodies. These select and load the channel list, scroll it after a
 * load, load further pages at its ends, and handle focus and the timeout of the details.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

/** A LaunchedEffect block of the screens: [run] is its body. */
abstract class EffectBlock : Function2<Any?, Any?, Any?> {
    abstract suspend fun run()

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        ::run.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}

/** Shows the channel list around the channel being watched. */
class am0(val channelId: String?, val model: e50, completion: Any?, kind: Byte) : EffectBlock() {
    override suspend fun run() = model.select(channelId)
}

/** Loads the categories. */
class lt(val model: e50, completion: Any?, kind: Byte) : EffectBlock() {
    override suspend fun run() = model.loadCategories()
}

/**
 * After a load, the channel list shows the position asked for, else the channel being watched; the category list
 * hides it.
 */
class iy4(
    val list: s82,
    val initialIndex: Int,
    val categoriesOpen: ky2,
    val listState: ky2,
    val focus: ie1,
    completion: Any?,
) : EffectBlock() {
    override suspend fun run() {
        val s = listState.value as b50
        // Scrolls to s.i minus s.e, taking a null s.e as 0 (e.g. 42 − 40 = 2), or to initialIndex
        // when s.i is null; nothing scrolls while the category list is open.
        if (categoriesOpen.value != true) list.c(s.i?.minus(s.e ?: 0) ?: initialIndex)
    }
}

/**
 * Loads the page before ([kind] 0) or after (1) the loaded channels once the list reaches that end, unless a load is
 * under way.
 */
class jy4(val model: e50, val reached: ag4, val listState: ky2, completion: Any?, val kind: Byte) : EffectBlock() {
    override suspend fun run() {
        val s = listState.value as b50
        val first = s.e ?: return
        // Nothing loads until the end is reached, and nothing loads while s.g is true.
        if (reached.value != true || s.g) return
        if (kind.toInt() == 0 && first > 0) model.loadPrevious()
        // E.g. s.e at 40 with 20 items in s.d and s.f at 100 gives 60 < 100, so the next page
        // loads; at 80 of 80 nothing does.
        if (kind.toInt() == 1 && first + s.d.size < s.f) model.loadNext()
    }
}

/** Focuses the item the requester is set on. */
class ax4(val focus: ie1, completion: Any?, kind: Byte) : EffectBlock() {
    override suspend fun run() = focus.c()
}

/** Shows the channel's details, and hides them a while after it plays. */
class ix4(val visible: ag4, val state: ky2, completion: Any?, kind: Byte) : EffectBlock() {
    override suspend fun run() {
        (visible as ky2).value = true
        // When not playing, the details stay shown; only a playing status starts the 5 s
        // countdown.
        if ((state.value as PlaybackState).status != PlayingStatus) return
        delay(INFO_MS)
        visible.value = false
    }

    companion object {
        const val INFO_MS = 5000L
    }
}

/** Once both panels are closed, focus goes back to the screen. */
class ck0(
    val listVisible: ky2,
    val controlsVisible: ky2,
    val focus: ie1,
    completion: Any?,
    kind: Byte,
) : EffectBlock() {
    override suspend fun run() {
        // A null panel state counts as closed.
        if (listVisible.value != true && controlsVisible.value != true) focus.c()
    }
}
