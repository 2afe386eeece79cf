/*
 * Runs ApiClient against a local BackendServer, covering how every fetch is decoded, how a
 * ChannelQuery turns into URL parameters, and how failures surface as IOException messages.
 */
package unnamed

import backend.BackendServer
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ApiClientTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own started server, which
     * stop ends.
     */
    val server = BackendServer().start()
    val api = ApiClient(server.url, OkHttpClient())

    @After fun stop() = server.stop()

    @Test fun fetchesWhatTheBackendHolds() =
        runBlocking {
            assertEquals(listOf("noticias", "deportes", "cine", "infantil"), api.fetchCategories().map { it.id })
            // cursor 2 with limit 3 gives the third to fifth matching channels; offset echoes the
            // cursor, and total counts every match (11), not just the page.
            val page = api.fetchChannels(categoryId = "deportes", limit = 3, cursor = 2)
            assertEquals(listOf("Cancha", "Deporte Total", "Estadio"), page.channels.map { it.name })
            assertEquals(2, page.offset)
            assertEquals(11, page.total)
            assertEquals("Boletín", api.fetchChannel("c02").name)
            // An alias finds the channel under its own id.
            assertEquals("c05", api.fetchChannel("old-05").id)
            assertEquals(Programme("Programa 2", "Programa 3"), api.fetchChannelProgramming("boletin"))
            assertEquals(Programme("Programa 9", "Programa 10"), api.fetchProgramming()["c09"])
            assertEquals(server.url + "/logos/cine.png", api.resolveUrl("/logos/cine.png"))
        }

    @Test fun queryAddsOnlyTheSetParameters() {
        // A ChannelQuery is applied to a URL builder, and only the encoded query is compared.
        fun url(query: ChannelQuery) = "http://h/api".toHttpUrl().newBuilder().also(query).build().encodedQuery
        // Nulls, an empty tag list and false flags add nothing, while limit and cursor are written
        // even at 0; each tag gets its own parameter, and a space is encoded as %20.
        assertEquals("limit=5&cursor=0", url(ChannelQuery(null, null, emptyList(), false, null, false, null, 5, 0)))
        assertEquals(
            "search=a%20b&category=cine&tag=hd&tag=sd&free=true&filter=g&upscaled=true&region=es&limit=1&cursor=3",
            url(ChannelQuery("a b", "cine", listOf("hd", "sd"), true, listOf("g"), true, "es", 1, 3)),
        )
    }

    @Test fun errorsCarryTheServersMessage() =
        runBlocking {
            // The id stays one path segment even with a slash in it.
            val unknown = assertThrows(IOException::class.java) { runBlocking { api.fetchChannel("a/b") } }
            assertEquals("Canal no encontrado: a/b", unknown.message)
            val bad = assertThrows(IOException::class.java) { runBlocking { api.fetchChannels(limit = -1) } }
            assertEquals("limit y cursor deben ser enteros no negativos", bad.message)
            val notJson = assertThrows(IOException::class.java) { runBlocking { api.send(Category.serializer(), "nothing") } }
            // Without a message from the server, the error text falls back to the status code.
            assertEquals("Error 404", notJson.message)
        }
}
