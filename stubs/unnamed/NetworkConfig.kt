// Stands in for OkHttp's OkHttpClient under its R8 name.
package unnamed

import okhttp3.OkHttpClient

class NetworkConfig : OkHttpClient()
