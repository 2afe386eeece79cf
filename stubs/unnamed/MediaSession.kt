// Stands in for Media3's media session under its R8 names (un2 its builder, ao2 the session, ap2.C the bitmap size limit, ru a bitmap loader, w5/cn0/an3/jw1 the loaders wrapping it, pt1 size limits): they hold what they are given and let go of it on release.
package unnamed

import android.content.Context
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Supplier

interface ru

class w5(val a: Any, var n: Int, val kind: Int) : ru {
    constructor(context: Context, kind: Int) : this(context, 0, kind)
}

class cn0(val a: ru) : ru

class an3(val a: ru, val b: pt1) : ru

class jw1(val a: ru, val kind: Int) : ru

class pt1(val a: IntArray, val kind: Int)

object ap2 {
    /** The library's default bitmap size limit. */
    @JvmField val C = Supplier<Any> { 1024 }
}

class un2(val a: Context, val b: ps) {
    var c = ""
    var d: Any? = null
    var e: Any? = null
    var f: Any? = null
    var g: ru? = null
    var h: Any? = null
    var i: Any? = null
    var j: Any? = null
    var k = false

    companion object {
        /** Size limits worked out once for every session. */
        @JvmField val l = AtomicReference<Any?>()
    }
}

class ao2(context: Context, id: String, player: ps, vararg parts: Any?) {
    val a = Impl(id, player, parts.toList())

    init {
        synchronized(c) {
            check(id !in d) { "Session ID must be unique. ID=$id" }
            d[id] = this
        }
    }

    class Impl(val i: String, var player: ps?, var parts: List<Any?>?) {
        /** release. */
        fun p() {
            // The id stays in the live map, so it can't be reused; Media3's release removes it.
            player = null
            parts = null
        }
    }

    companion object {
        @JvmField val c = Any()
        /** The live sessions by id. */
        @JvmField val d = HashMap<String, ao2>()
    }
}
