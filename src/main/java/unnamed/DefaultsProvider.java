/*
 * Supplies a default object on request.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

/**
 * Produces the application's default objects; kind 6 is the HTTP client.
 */
public final class DefaultsProvider implements Function0<Object> {
    public final byte kind;

    public DefaultsProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Each call builds a new OkHttpClient with default settings.
        return new OkHttpClient();
    }
}
