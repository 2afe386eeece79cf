// Stands in for Cast's player pieces under their R8 names (e30 the cast context, jm the remote player's builder, ur3 the remote player, l30/k30 the player that follows the active one): Play services are present and no cast device is, so no session starts and the local player stays active.
package unnamed

import android.content.Context

class e30 {
    /** Why Play services can't be used; null when they can. */
    var f: Exception? = null
    var started = false

    /** Whether the session manager is still to be started. */
    fun d() = !started

    fun b() {
        started = true
    }

    companion object {
        val shared = e30()

        @JvmStatic fun a(context: Context) = shared
    }
}

class jm(val a: Context) {
    var n = false
}

/** The remote player: it keeps what it is given and plays nothing while there is no cast session [w]. */
class ur3(val a: jm) : ps {
    var w: Any? = null
    val listeners = mutableListOf<ps.Listener>()
    var url: String? = null
    var requested = false

    override fun x(listener: ps.Listener) {
        listeners += listener
    }

    override fun A0(listener: ps.Listener) {
        listeners -= listener
    }

    override fun setMediaItem(url: String, startPositionMs: Long) {
        this.url = url
    }

    override fun prepare() {}

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        requested = playWhenReady
    }

    override fun stop() {}

    override fun q() {
        url = null
    }

    override fun a() = listeners.clear()

    override fun isPlaybackRequested() = requested

    override fun itemCount() = if (url == null) 0 else 1

    override fun currentPosition() = 0L

    override fun isPlaying() = false
}

class l30(val a: qg3, val b: ur3, val c: ps)

/** Plays on the player that is active. */
class k30(val a: l30) : qg3, ps by a.c
