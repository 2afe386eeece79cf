/*
 * Holds the screens' data types and the channel list's view model. e50 keeps a single b50 in d:
 * select, the filter changes and the paging calls all go through load, which shows the new filters
 * with g set at once, cancels any fetch under way and launches the next. When a page arrives, a
 * place function merges it into whatever d holds by then. channelId, set by select, is looked for
 * again on every reload.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lol.jns.nuvia.NuviaApp

/** What the app shows: the channel to watch, with the listed channel it was chosen from. */
data class w75(val clientId: String, val listedChannel: Channel? = null)

/** A track or option in the player controls: its name, if it has one, and whether it is the one in use. */
data class mu4(@JvmField val a: String?, @JvmField val b: Boolean)

/** The player controls' pages. */
enum class d93 { Main, Tracks, Options }

/**
 * The channel list: the category [b] and initial [c] it is filtered by, the channels loaded [d] from position [e] of
 * the [f] that match, whether a page is loading [g], and the position [i] it is to show after a load.
 */
data class b50(
    @JvmField val b: String? = null,
    @JvmField val c: String? = null,
    @JvmField val d: List<Channel> = emptyList(),
    @JvmField val e: Int? = null,
    @JvmField val f: Int = 0,
    @JvmField val g: Boolean = false,
    @JvmField val i: Int? = null,
)

/**
 * The channel list's view model: the categories [h] and the channel list [d], loaded a page at a time from the
 * backend.
 */
class e50(app: NuviaApp) : g65() {
    val api = app.createApiClient()
    @JvmField val d = MutableStateFlow(b50())
    @JvmField val h = MutableStateFlow<List<Category>>(emptyList())
    var channelId: String? = null
    var job: Job? = null

    suspend fun loadCategories() {
        try {
            // On IOException h keeps what it had, which is empty until a fetch succeeds.
            h.value = api.fetchCategories()
        } catch (e: IOException) {
        }
    }

    /** Shows the page around [channelId], the list's first when it isn't in it. */
    fun select(channelId: String?) {
        this.channelId = channelId
        reload(d.value)
    }

    fun selectCategory(id: String?) = reload(d.value.copy(b = id))

    /** Filters by [initial], or stops filtering by it when it is the filter already. */
    fun toggleInitial(initial: String) = reload(d.value.copy(c = if (d.value.c == initial) null else initial))

    fun reload(state: b50) =
        load(state, 0, PAGE, channelId) { s, page ->
            val found = page.channels.indexOfFirst { it.id == channelId || channelId in it.aliases }
            // i is the channel's position in the whole list: offset 20 with a match at index 3
            // gives 23, and no match by id or alias gives 20.
            s.copy(d = page.channels, e = page.offset, f = page.total, i = page.offset + maxOf(found, 0))
        }

    /** The page before the first loaded; the list then shows the channel that was first. */
    fun loadPrevious() {
        // Does nothing until a first page has set e.
        val first = d.value.e ?: return
        // The cursor stops at 0 and the limit covers only the gap: e = 25 asks for 10 from 15, and
        // e = 4 asks for 4 from 0.
        val cursor = maxOf(0, first - PAGE)
        load(d.value, cursor, first - cursor, null) { s, page ->
            s.copy(d = page.channels + s.d, e = page.offset, f = page.total, i = s.e)
        }
    }

    fun loadNext() {
        val s = d.value
        // Asks from just past the last loaded channel (e = 10 with 10 loaded gives 20) and appends
        // the page, leaving e and i as they were.
        load(s, (s.e ?: 0) + s.d.size, PAGE, null) { now, page -> now.copy(d = now.d + page.channels, f = page.total) }
    }

    /** Loads a page with the list's filters and places it in the list; a newer load replaces one under way. */
    fun load(state: b50, cursor: Int, limit: Int, around: String?, place: (b50, ChannelPage) -> b50) {
        // Cancelling first keeps an older fetch that is still waiting from placing its page over
        // the newer one.
        job?.cancel()
        d.value = state.copy(g = true)
        job =
            scope.launch {
                val page =
                    try {
                        api.fetchChannels(
                            categoryId = state.b,
                            filters = state.c?.let(::listOf),
                            limit = limit,
                            cursor = cursor,
                            around = around,
                        )
                    } catch (e: IOException) {
                        null
                    }
                // place gets d.value as it is when the page arrives, not state, so changes made
                // meanwhile are kept; a failed fetch leaves the list as it was and only clears g.
                d.value = (if (page == null) d.value else place(d.value, page)).copy(g = false)
            }
    }

    companion object {
        const val PAGE = 10
    }
}

/** Makes the channel list's view model. */
class c60(val app: NuviaApp, kind: Byte) : (Any?) -> Any? {
    /**
     * Each call builds a new e50 for the app.
     */
    override fun invoke(extras: Any?) = e50(app)
}

/** Makes the player screen's controller for the channel to watch. */
class ny4(val app: NuviaApp, val host: w75, kind: Byte) : (Any?) -> Any? {
    override fun invoke(extras: Any?) = NuviaPlaybackController(app, host.clientId, false, host.listedChannel)
}
