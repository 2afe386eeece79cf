/*
 * Describes the JSON the backend sends for categories, channels with their streams, paged channel
 * lists and now/next programming, and builds the query for a channel listing. Stream keeps its
 * candidate URLs and an index into them, and nextVariant moves that index forward without going
 * past the list. ChannelQuery is applied as a function to an HttpUrl.Builder and adds only the
 * parameters that are set.
 */
package unnamed

import kotlinx.serialization.Serializable
import okhttp3.HttpUrl

@Serializable
data class Category(
    val id: String,
    val name: String,
)

@Serializable
data class Channel(
    val id: String,
    val clientId: String,
    val name: String,
    val aliases: List<String> = emptyList(),
    val logo: String? = null,
    val streams: List<Stream> = emptyList(),
)

/** One of a channel's streams; the backend gives its [urls] (one a variant) when asked for it. */
@Serializable
data class Stream(
    val id: String,
    val name: String,
    val urls: List<String> = emptyList(),
    val variant: Int = 0,
) {
    /**
     * Needs a non-empty urls, since even variant 0 has no entry in an empty list; nextVariant
     * keeps variant below urls.size.
     */
    val url get() = urls[variant]

    /**
     * Steps to the next URL and stops at the last: with three urls, variant 1 becomes 2, and
     * variant 2 stays, returning this same instance.
     */
    fun nextVariant() = if (variant + 1 < urls.size) copy(variant = variant + 1) else this
}

@Serializable
data class ChannelPage(
    val channels: List<Channel>,
    val offset: Int,
    val total: Int,
)

@Serializable
data class Programme(
    val now: String? = null,
    val next: String? = null,
)

@Serializable
data class ProgrammingResponse(
    val channels: Map<String, Programme>,
)

@Serializable
data class ChannelProgrammingResponse(
    val programming: Programme,
)

/** Adds each set parameter of a channel listing to the URL; unset ones are left out. */
class ChannelQuery(
    val search: String?,
    val categoryId: String?,
    val tags: List<String>,
    val freeOnly: Boolean,
    val filters: List<String>?,
    val upscaledOnly: Boolean,
    val region: String?,
    val limit: Int,
    val cursor: Int,
    /** A channel the page is to be centred on. */
    val around: String? = null,
) : (HttpUrl.Builder) -> Unit {
    override fun invoke(url: HttpUrl.Builder) {
        search?.let { url.addQueryParameter("search", it) }
        categoryId?.let { url.addQueryParameter("category", it) }
        // Each tag becomes its own repeated tag parameter, e.g. tags [a, b] give tag=a&tag=b; a
        // null filters list and an empty one both add nothing.
        tags.forEach { url.addQueryParameter("tag", it) }
        if (freeOnly) url.addQueryParameter("free", "true")
        filters?.forEach { url.addQueryParameter("filter", it) }
        if (upscaledOnly) url.addQueryParameter("upscaled", "true")
        region?.let { url.addQueryParameter("region", it) }
        // Limit and cursor are always sent, even when 0.
        url.addQueryParameter("limit", limit.toString())
        url.addQueryParameter("cursor", cursor.toString())
        around?.let { url.addQueryParameter("around", it) }
    }
}
