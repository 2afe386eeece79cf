/*
 * Turns an OkHttp client into a suspend JSON API. Each fetch method passes a serializer and path
 * segments, which go under baseUrl plus "/api". send builds the URL, enqueues the call and
 * suspends until OkHttp's callback resumes it, then decodes the body. A failed HTTP status becomes
 * an IOException whose message errorMessage pulls from the JSON error body.
 */
package unnamed

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ApiClient(
    val baseUrl: String,
    val client: OkHttpClient,
) {
    /**
     * This is parsed once; toHttpUrl throws IllegalArgumentException for a base that is not a
     * valid http or https URL, so construction fails.
     */
    val apiUrl: HttpUrl = (baseUrl + "/api").toHttpUrl()
    val json =
        Json {
            // Lets responses carry fields the model classes do not declare without failing the
            // decode.
            ignoreUnknownKeys = true
        }

    suspend fun fetchCategories(): List<Category> = send(ListSerializer(Category.serializer()), "categories", "catalog")

    /**
     * ChannelQuery is passed as the configure hook, so it gets the builder after the channels
     * segment has been appended.
     */
    suspend fun fetchChannels(
        categoryId: String? = null,
        tags: List<String> = emptyList(),
        freeOnly: Boolean = false,
        filters: List<String>? = null,
        upscaledOnly: Boolean = false,
        region: String? = null,
        limit: Int,
        cursor: Int = 0,
        search: String? = null,
        around: String? = null,
    ): ChannelPage =
        send(
            ChannelPage.serializer(),
            "channels",
            configure =
                ChannelQuery(
                    search,
                    categoryId,
                    tags,
                    freeOnly,
                    filters,
                    upscaledOnly,
                    region,
                    limit,
                    cursor,
                    around,
                ),
        )

    suspend fun fetchChannel(id: String): Channel = send(Channel.serializer(), "channels", id)

    /**
     * The path becomes /api/channels/{channelId}/streams/{streamId}; addPathSegment
     * percent-encodes each id, so a slash inside an id stays within one segment.
     */
    suspend fun fetchStream(
        channelId: String,
        streamId: String,
    ): Stream = send(Stream.serializer(), "channels", channelId, "streams", streamId)

    suspend fun fetchProgramming() = send(ProgrammingResponse.serializer(), "programming").channels

    suspend fun fetchChannelProgramming(id: String) =
        send(
            ChannelProgrammingResponse.serializer(),
            "channels",
            id,
            "programming",
        ).programming

    suspend fun fetchRelease(version: String) = send(UpdateRelease.serializer(), "releases", version)

    fun resolveUrl(path: String): String {
        val base = baseUrl.toHttpUrl()
        return base.resolve(path)?.toString() ?: path
    }

    suspend fun <T> send(
        serializer: KSerializer<T>,
        vararg path: String,
        configure: (HttpUrl.Builder) -> Unit = {},
    ): T {
        val url =
            apiUrl
                .newBuilder()
                .apply {
                    path.forEach { segment ->
                        addPathSegment(segment)
                    }
                    configure(this)
                }.build()
        val call = client.newCall(Request.Builder().url(url).build())
        val response =
            suspendCancellableCoroutine<Response> { continuation ->
                call.enqueue(
                    object : Callback {
                        override fun onFailure(
                            call: Call,
                            e: IOException,
                        ) {
                            continuation.resumeWithException(e)
                        }

                        override fun onResponse(
                            call: Call,
                            response: Response,
                        ) {
                            continuation.resume(response)
                        }
                    },
                )
                // Cancelling the coroutine cancels the OkHttp call; the callback's later resume is
                // then ignored by the already-cancelled continuation.
                continuation.invokeOnCancellation { call.cancel() }
            }
        // Reading the body blocks, so it runs on the IO dispatcher; use closes the response even
        // when decoding throws.
        return withContext(Dispatchers.IO) {
            response.use {
                val body = it.body?.string().orEmpty()
                // A non-2xx status throws before decoding, so callers never receive a decoded
                // error body.
                if (!it.isSuccessful) throw IOException(errorMessage(body, it.code))
                json.decodeFromString(serializer, body)
            }
        }
    }

    /**
     * {"error":"Bad id"} gives "Bad id" and {"error":{"issues":[{"message":"x"}]}} gives "x";
     * malformed JSON, missing issues or an empty array fall back to "Error 404" for code 404.
     */
    fun errorMessage(
        body: String,
        code: Int,
    ): String {
        // The error is either a plain string or an object whose first issue carries the message.
        val message =
            runCatching {
                val error = json.parseToJsonElement(body).jsonObject["error"]
                // A missing error key is Kotlin null and goes to else, but a JSON null is a
                // JsonPrimitive and yields the text "null".
                when (error) {
                    is JsonPrimitive -> error.content
                    is JsonObject ->
                        error["issues"]!!
                            .jsonArray
                            .first()
                            .jsonObject["message"]!!
                            .jsonPrimitive
                            .content
                    else -> null
                }
            }.getOrNull()
        return message ?: "Error $code"
    }
}
