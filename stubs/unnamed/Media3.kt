// Stands in for Media3's player and its builder chain under their R8 names (ps Player, qg3 ExoPlayer, k81 the player, r71 its builder, cs0 the media source factory, ym0/i23/qo2 data source factories, js0 renderers, as0/hn suppliers, wm audio attributes, a73/ro2 load error policy, ar0 extractors): the player fetches its item's URL, plays the media it gets (the body gives its length in seconds) on the system clock and reports failures.
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Supplier
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

interface ps {
    /** addListener. */
    fun x(listener: Listener)

    /** removeListener. */
    fun A0(listener: Listener)

    fun setMediaItem(url: String, startPositionMs: Long)

    fun prepare()

    fun setPlayWhenReady(playWhenReady: Boolean)

    fun stop()

    /** clearMediaItems. */
    fun q()

    /** release. */
    fun a()

    fun isPlaybackRequested(): Boolean

    fun itemCount(): Int

    fun currentPosition(): Long

    fun isPlaying(): Boolean

    interface Listener {
        /**
         * Gets the IOException itself; Media3's Player.Listener gets a PlaybackException.
         */
        fun onPlayerError(error: IOException)
    }
}

interface qg3 : ps

class k81(builder: r71) : qg3 {
    /**
     * Only the data source factory is read from the builder; ExoPlayer also applies the builder's
     * other settings.
     */
    val source = (builder.d.get() as cs0).a.d
    /**
     * Callbacks always run on the main looper. ExoPlayer uses the builder's application looper,
     * which by default is the building thread's looper or the main one.
     */
    val handler = Handler(Looper.getMainLooper())
    val listeners = CopyOnWriteArrayList<ps.Listener>()
    var url: String? = null
    var call: Call? = null
    var requested = false
    /** The loaded media's length; -1 while nothing is loaded. */
    var durationMs = -1L
    /** The position as it was at [positionAt]. */
    var positionMs = 0L
    var positionAt = 0L

    fun settle() {
        positionMs = currentPosition()
        positionAt = SystemClock.elapsedRealtime()
    }

    override fun x(listener: ps.Listener) {
        listeners += listener
    }

    override fun A0(listener: ps.Listener) {
        listeners -= listener
    }

    override fun setMediaItem(url: String, startPositionMs: Long) {
        stop()
        this.url = url
        positionMs = startPositionMs
    }

    override fun prepare() {
        val url = url ?: return
        stop()
        val call = source.open(url)
        this.call = call
        call.enqueue(
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    handler.post { fail(call, e) }
                }

                override fun onResponse(call: Call, response: Response) {
                    val seconds = response.use { if (it.isSuccessful) it.body.string().trim().toLongOrNull() else null }
                    handler.post {
                        if (seconds == null) {
                            fail(call, IOException("Error " + response.code + ": " + url))
                        } else if (this@k81.call === call) {
                            settle()
                            durationMs = seconds * 1000
                        }
                    }
                }
            },
        )
    }

    fun fail(call: Call, e: IOException) {
        if (this.call !== call) return
        stop()
        listeners.forEach { it.onPlayerError(e) }
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        settle()
        requested = playWhenReady
    }

    override fun stop() {
        settle()
        call?.cancel()
        call = null
        durationMs = -1
    }

    override fun q() {
        stop()
        url = null
        positionMs = 0
    }

    /**
     * Release only clears the item and listeners, so the player can be prepared again; a released
     * ExoPlayer must not be used.
     */
    override fun a() {
        q()
        listeners.clear()
    }

    override fun isPlaybackRequested() = requested

    override fun itemCount() = if (url == null) 0 else 1

    // Moves with the clock while playback is wanted and media is loaded, up to the media's end.
    override fun currentPosition() =
        if (requested && durationMs >= 0) minOf(durationMs, positionMs + SystemClock.elapsedRealtime() - positionAt) else positionMs

    override fun isPlaying() = requested && currentPosition() < durationMs
}

class r71(val a: Context, val b: Supplier<*>, var d: Supplier<*>) {
    var k: wm? = null
    var l = false
    var m = 0
    var n = false
    var o = false
    var E = false
}

/** A data source factory: opens a URL. */
interface ym0 {
    fun open(url: String): Call
}

class i23(val client: OkHttpClient) : ym0 {
    override fun open(url: String) = client.newCall(Request.Builder().url(url).build())
}

class qo2(val context: Context, val kind: Int) : ym0 {
    override fun open(url: String) = i23(client).open(url)

    companion object {
        val client by lazy { OkHttpClient() }
    }
}

class cs0(var b: ym0, extractors: ar0) {
    val a = Loader(extractors, b)
    var loadErrorPolicy: Any? = null

    fun g(policy: Any): cs0 {
        // Nothing reads the stored policy; the media source factory hands it to each source it
        // creates.
        loadErrorPolicy = policy
        return this
    }

    /** Its factory loader: d the data source factory, b and c the factories cached for it. */
    class Loader(val a: ar0, var d: ym0) {
        val b = HashMap<Any, Any>()
        val c = HashMap<Any, Any>()
    }
}

class ar0

class ro2(val a: Int)

class a73(val a: Any, val kind: Int)

class js0(val a: Context) {
    var c = false
    var d: Any? = null
}

class as0(val a: Any, val kind: Int) : Supplier<Any> {
    override fun get() = a
}

/** Supplies the default media source factory. */
class hn(val context: Context, val kind: Int) : Supplier<Any> {
    override fun get() = cs0(qo2(context, 0), ar0())
}

class wm(val a: Int, val b: Int, val c: Int, val d: Int, val e: Int, val f: Boolean, val g: Boolean)
