/*
 * Builds, on request, the application's lazily held values by kind: the settings, auth and flags
 * preference files, a SettingsStore over the app's preferences value, an UpdateEnvironment,
 * whether developer options are on, and the app's HTTP client.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import kotlin.jvm.functions.Function0;
import lol.jns.nuvia.NuviaApp;

/**
 * Produces the application's lazily built values; kind selects which.
 */
public final class AppProvider implements Function0<Object> {
    public final NuviaApp app;
    public final byte kind;

    public AppProvider(NuviaApp app, byte kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return this.app.getSharedPreferences("settings", Context.MODE_PRIVATE);
            case 1:
                // Wraps whatever the app's preferences holder yields when this kind is invoked.
                return new SettingsStore((SharedPreferences) this.app.preferences.getValue());
            case 2:
                return this.app.getSharedPreferences("auth", Context.MODE_PRIVATE);
            case 3:
                return new UpdateEnvironment(this.app);
            case 4:
                return this.app.getSharedPreferences("flags", Context.MODE_PRIVATE);
            case 5:
                // Developer mode follows the device's developer options.
                return Settings.Global.getInt(this.app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
            case 6:
                return this.app.getHttpClient();
            default:
                // Any kind outside 0 to 6 fails at once rather than returning null.
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
