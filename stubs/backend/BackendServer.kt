// Stand-in for the app's backend (https://backend.example), which can't be had: a small HTTP
// server on 127.0.0.1 that answers from the JSON data file it is given (stubs/backend.json).
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class BackendServer(dataFile: File = File("stubs/backend.json")) {
    val logos = File(dataFile.parentFile, "logos")
    val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    val channels = data["channels"]!!.jsonArray.map { it.jsonObject }
    val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The presence packets received, in order. */
    val presence = CopyOnWriteArrayList<String>()

    /** The base URL the app takes as its `backend` preference. */
    val url: String get() = "http://127.0.0.1:" + server.address.port

    fun start(): BackendServer {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    fun handle(exchange: HttpExchange) {
        val segments = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { decode(it) }
        val query = parseQuery(exchange.requestURI.rawQuery)
        when {
            segments == listOf("api", "categories", "catalog") -> send(exchange, 200, data["categories"]!!)
            segments == listOf("api", "channels") -> listChannels(exchange, query)
            segments.size in 3..5 && segments[0] == "api" && segments[1] == "channels" -> {
                val channel = findChannel(segments[2])
                when {
                    channel == null -> send(exchange, 404, buildJsonObject { put("error", "Canal no encontrado: " + segments[2]) })
                    segments.size == 3 -> send(exchange, 200, JsonObject(channel + ("streams" to JsonArray(streamsOf(channel).map { JsonObject(it - "seconds") }))))
                    segments.size == 5 && segments[3] == "streams" -> stream(exchange, channel, segments[4])
                    segments.size == 4 && segments[3] == "programming" ->
                        send(exchange, 200, buildJsonObject { put("programming", programmeOf(channel)) })
                    else -> sendText(exchange, 404, "Not Found")
                }
            }
            segments == listOf("r", "presence") && exchange.requestMethod == "POST" -> {
                presence.add(exchange.requestBody.readBytes().decodeToString())
                sendText(exchange, 204, "")
            }
            segments.size == 2 && segments[0] == "logos" && File(logos, segments[1]).isFile -> {
                exchange.responseHeaders.add("Content-Type", "image/png")
                sendBytes(exchange, 200, File(logos, segments[1]).readBytes())
            }
            segments.size == 4 && segments[0] == "media" -> {
                // A variant's media is its length in seconds; one of 0 has none to serve.
                val seconds =
                    findChannel(segments[1])?.let { streamsOf(it) }?.firstOrNull { text(it, "id") == segments[2] }
                        ?.get("seconds")?.jsonArray?.getOrNull(segments[3].toIntOrNull() ?: -1)?.jsonPrimitive?.content
                if (seconds == null || seconds == "0") sendText(exchange, 404, "Not Found") else sendText(exchange, 200, seconds)
            }
            segments.size == 3 && segments[0] == "api" && segments[1] == "releases" -> {
                val release = findRelease(segments[2])
                if (release == null) send(exchange, 404, buildJsonObject { put("error", "Versión no encontrada: " + segments[2]) })
                else send(exchange, 200, JsonObject(release + ("url" to JsonPrimitive("/apk/" + segments[2] + ".apk"))))
            }
            segments.size == 2 && segments[0] == "apk" -> {
                val release = findRelease(segments[1].removeSuffix(".apk"))
                if (release == null) sendText(exchange, 404, "Not Found") else sendBytes(exchange, 200, apkOf(release))
            }
            segments == listOf("api", "programming") ->
                send(exchange, 200, buildJsonObject { put("channels", JsonObject(channels.associate { id(it) to programmeOf(it) })) })
            else -> sendText(exchange, 404, "Not Found")
        }
    }

    fun listChannels(
        exchange: HttpExchange,
        query: Map<String, List<String>>,
    ) {
        fun one(name: String) = query[name]?.firstOrNull()
        val limit = one("limit")?.toIntOrNull()
        val cursor = one("cursor")?.toIntOrNull() ?: 0
        if (limit == null || limit < 0 || cursor < 0) {
            return send(exchange, 400, issue("limit y cursor deben ser enteros no negativos"))
        }
        val search = one("search")?.lowercase()
        val tags = query["tag"].orEmpty()
        val initials = query["filter"].orEmpty().map { it.lowercase() }
        val matching =
            channels.filter { channel ->
                val name = text(channel, "name")!!.lowercase()
                (search == null || name.contains(search)) &&
                    (one("category") == null || text(channel, "categoryId") == one("category")) &&
                    tags.all { tag -> channel["tags"]?.jsonArray?.any { it.jsonPrimitive.content == tag } == true } &&
                    (one("free") != "true" || flag(channel, "free")) &&
                    (initials.isEmpty() || initials.any { name.startsWith(it) }) &&
                    (one("upscaled") != "true" || flag(channel, "upscaled")) &&
                    (one("region") == null || text(channel, "region") == one("region"))
            }
        // A page around a channel starts half a page before it, kept inside the listing.
        val around = one("around")?.let { matching.indexOf(findChannel(it)) }
        val start = if (around == null || around < 0) cursor else maxOf(0, minOf(around - limit / 2, matching.size - limit))
        val page = matching.drop(start).take(limit)
        send(
            exchange,
            200,
            buildJsonObject {
                put("channels", JsonArray(page))
                put("offset", start)
                put("total", matching.size)
            },
        )
    }

    fun findChannel(key: String) =
        channels.firstOrNull { channel ->
            id(channel) == key || text(channel, "clientId") == key ||
                channel["aliases"]?.jsonArray?.any { it.jsonPrimitive.content == key } == true
        }

    fun streamsOf(channel: JsonObject) = data["streams"]?.jsonObject?.get(id(channel))?.jsonArray.orEmpty().map { it.jsonObject }

    /** One of the channel's streams, with a URL for each of its variants. */
    fun stream(
        exchange: HttpExchange,
        channel: JsonObject,
        streamId: String,
    ) {
        val stream =
            streamsOf(channel).firstOrNull { text(it, "id") == streamId }
                ?: return send(exchange, 404, buildJsonObject { put("error", "Señal no encontrada: $streamId") })
        val urls = stream["seconds"]!!.jsonArray.indices.map { JsonPrimitive(url + "/media/" + id(channel) + "/" + streamId + "/" + it) }
        send(exchange, 200, JsonObject(stream - "seconds" + ("urls" to JsonArray(urls))))
    }

    fun findRelease(version: String) = data["releases"]!!.jsonArray.map { it.jsonObject }.firstOrNull { text(it, "version") == version }

    /** The release's APK: `size` bytes of its version's name over and over (no real package inside). */
    fun apkOf(release: JsonObject): ByteArray {
        val name = ("nuvia " + text(release, "version") + "\n").toByteArray()
        return ByteArray(text(release, "size")!!.toInt()) { name[it % name.size] }
    }

    fun programmeOf(channel: JsonObject): JsonElement = data["programming"]!!.jsonObject[id(channel)] ?: JsonObject(emptyMap())

    fun id(channel: JsonObject) = text(channel, "id")!!

    fun text(
        obj: JsonObject,
        key: String,
    ) = (obj[key] as? JsonPrimitive)?.content

    fun flag(
        obj: JsonObject,
        key: String,
    ) = (obj[key] as? JsonPrimitive)?.booleanOrNull == true

    fun issue(message: String) =
        buildJsonObject { put("error", buildJsonObject { put("issues", buildJsonArray { add(buildJsonObject { put("message", message) }) }) }) }

    fun parseQuery(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.map { pair ->
            val parts = pair.split('=', limit = 2)
            decode(parts[0]) to decode(parts.getOrElse(1) { "" })
        }.groupBy({ it.first }, { it.second })

    fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")

    fun send(
        exchange: HttpExchange,
        code: Int,
        body: JsonElement,
    ) {
        exchange.responseHeaders.add("Content-Type", "application/json")
        sendBytes(exchange, code, body.toString().toByteArray())
    }

    fun sendText(
        exchange: HttpExchange,
        code: Int,
        body: String,
    ) = sendBytes(exchange, code, body.toByteArray())

    fun sendBytes(
        exchange: HttpExchange,
        code: Int,
        body: ByteArray,
    ) {
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.write(body)
    }
}
