// Stands in for the image loading library's loader, builder, components, fetcher, decoder and
// extras under their R8 names: fetches the data's URL over the given client and decodes it with
// the framework's BitmapFactory.
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

interface ImageLoaderProvider {
    fun createImageLoader(context: Context): ImageLoaderHandle
}

data class ImageUri(
    val value: String,
)

class ExtrasKey

object TransitionKeys {
    @JvmField val FACTORY = ExtrasKey()
}

class ExtrasBuilder {
    @JvmField val values = LinkedHashMap<ExtrasKey, Any?>()
}

class FadeTransition(
    val durationMillis: Int,
)

/** Hands out the client its source produces. */
class ClientFactory(
    val source: () -> Any?,
    val kind: Byte,
) : () -> Any? {
    override fun invoke() = source()
}

class FetcherEntry(
    val client: Lazy<Any?>,
    val type: KClass<*>,
    val kind: Byte,
) {
    fun fetch(data: Any): ByteArray {
        val request = Request.Builder().url((data as ImageUri).value).build()
        (client.value as OkHttpClient).newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Error " + response.code + " for " + data.value)
            return response.body.bytes()
        }
    }
}

class DecoderFactory {
    fun decode(bytes: ByteArray): Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("Not an image")
}

class DecoderEntry(
    val factory: DecoderFactory,
    val kind: Byte,
)

class ComponentSet(
    val interceptors: List<Any?>,
    val mappers: List<Any?>,
    val keyers: List<Any?>,
    val fetchers: List<Any?>,
    val decoders: List<Any?>,
)

class ImageResult(
    val bitmap: Bitmap,
    val dataSource: DataSource,
    val transition: FadeTransition?,
)

class ImageLoaderBuilder(
    val context: Context,
    val kind: Byte,
) {
    @JvmField var components = ComponentSet(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
    @JvmField val extras = ExtrasBuilder()

    fun build() = ImageLoaderHandle(context, components, extras.values.toMap())
}

class ImageLoaderHandle(
    val context: Context,
    val components: ComponentSet,
    val extras: Map<ExtrasKey, Any?>,
) {
    /** Fetches [data] with the first fetcher registered for its class and decodes it. */
    suspend fun execute(data: Any): ImageResult =
        withContext(Dispatchers.IO) {
            // Interceptors, mappers, keyers and caches are skipped, and the data source is always
            // NETWORK. The library's loader runs its chain, reads its caches and returns a failure
            // as an error result instead of throwing.
            val fetcher =
                components.fetchers.filterIsInstance<FetcherEntry>().firstOrNull { it.type.isInstance(data) }
                    ?: throw IOException("No fetcher for " + data.javaClass.name)
            val bitmap = (components.decoders.first() as DecoderEntry).factory.decode(fetcher.fetch(data))
            ImageResult(bitmap, DataSource.NETWORK, extras[TransitionKeys.FACTORY] as FadeTransition?)
        }
}
