/*
 * Application object that owns process-wide services, most of them created lazily on first use:
 * the HTTP client, preferences, settings and auth stores, update environment, feature flags and
 * the developer-mode flag. The backend URL is read from preferences on each call, with a built-in
 * fallback, and feeds both createApiClient and getPresenceReporter. As the ImageLoaderProvider, it
 * builds the image loader with one fetcher for ImageUri, one decoder and a fade transition.
 * appScope uses a supervisor job, so a failing child coroutine does not cancel its siblings.
 */
package lol.jns.nuvia;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import okhttp3.OkHttpClient;

import unnamed.ApiClient;
import unnamed.AppProvider;
import unnamed.ClientFactory;
import unnamed.ComponentSet;
import unnamed.DecoderEntry;
import unnamed.DecoderFactory;
import unnamed.DefaultsProvider;
import unnamed.DeviceIdProvider;
import unnamed.ExtrasBuilder;
import unnamed.ExtrasKey;
import unnamed.FadeTransition;
import unnamed.FetcherEntry;
import unnamed.ImageLoaderBuilder;
import unnamed.ImageLoaderHandle;
import unnamed.ImageLoaderProvider;
import unnamed.ImageUri;
import unnamed.PresenceReporter;
import unnamed.SettingsStore;
import unnamed.TransitionKeys;

public final class NuviaApp extends Application implements ImageLoaderProvider {

    public static final int STABLE = 0;

    public final Lazy httpClient;
    public final Lazy preferences;
    public final Lazy settingsStore;
    public final Lazy authStore;
    public final CoroutineScope appScope;
    public final Lazy updateEnvironment;
    /**
     * Keyed by backend URL string and filled on demand by getPresenceReporter.
     */
    public final LinkedHashMap presenceReporters;
    public final Lazy featureFlags;
    public final Lazy developerMode;

    public NuviaApp() {
        super();
        this.httpClient = LazyKt.lazy(new DefaultsProvider((byte) 6));
        this.preferences = LazyKt.lazy(new AppProvider(this, (byte) 0));
        this.settingsStore = LazyKt.lazy(new AppProvider(this, (byte) 1));
        this.authStore = LazyKt.lazy(new AppProvider(this, (byte) 2));
        this.appScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
        this.updateEnvironment = LazyKt.lazy(new AppProvider(this, (byte) 3));
        this.presenceReporters = new LinkedHashMap<>();
        this.featureFlags = LazyKt.lazy(new AppProvider(this, (byte) 4));
        this.developerMode = LazyKt.lazy(new AppProvider(this, (byte) 5));
    }

    @Override
    public final ImageLoaderHandle createImageLoader(Context context) {
        ImageLoaderBuilder builder = new ImageLoaderBuilder(context, (byte) 8);
        ArrayList interceptors = new ArrayList<>();
        ArrayList mappers = new ArrayList<>();
        ArrayList keyers = new ArrayList<>();
        ArrayList fetchers = new ArrayList<>();
        ArrayList decoders = new ArrayList<>();
        AppProvider clientSource = new AppProvider(this, (byte) 6);
        // Wrapped in a lazy, so the client factory runs on the first fetch rather than when the
        // loader is built.
        Lazy client = LazyKt.lazy(new ClientFactory(clientSource, (byte) 6));
        KClass uriClass = Reflection.getOrCreateKotlinClass(ImageUri.class);
        fetchers.add(new FetcherEntry(client, uriClass, (byte) 11));
        DecoderFactory decoderFactory = new DecoderFactory();
        decoders.add(new DecoderEntry(decoderFactory, (byte) 0));
        // Each list is copied with toList. Interceptors, mappers and keyers stay empty.
        builder.components = new ComponentSet(CollectionsKt.toList(interceptors), CollectionsKt.toList(mappers), CollectionsKt.toList(keyers), CollectionsKt.toList(fetchers), CollectionsKt.toList(decoders));
        FadeTransition transition = new FadeTransition(200);
        ExtrasBuilder extras = builder.extras;
        ExtrasKey key = TransitionKeys.FACTORY;
        // The fade transition, built with 200, is stored in the loader's extras under the
        // transition factory key, so it applies as the default for requests.
        extras.values.put(key, transition);
        return builder.build();
    }

    public final ApiClient createApiClient() {
        return new ApiClient(this.getBackendUrl(), this.getHttpClient());
    }

    /**
     * Reads the backend key on every call, so a changed preference reaches later API clients and
     * presence reporters without a restart. A missing key (null) falls back to the built-in
     * default.
     */
    public final String getBackendUrl() {
        String backendUrl = ((SharedPreferences) this.preferences.getValue()).getString("backend", null);
        String result = backendUrl;
        if (backendUrl == null) {
            result = "https://backend.example";
        }

        return result;
    }

    public final SettingsStore getSettingsStore() {
        return (SettingsStore) this.settingsStore.getValue();
    }

    public final OkHttpClient getHttpClient() {
        return (OkHttpClient) this.httpClient.getValue();
    }

    public final PresenceReporter getPresenceReporter() {
        String backend = this.getBackendUrl();
        LinkedHashMap cache = this.presenceReporters;
        // The first request for a backend URL creates and caches a reporter that shares the HTTP
        // client and appScope. Reporters for earlier URLs remain in the map.
        Object reporter = cache.get(backend);
        // One reporter per backend URL
        if (reporter == null) {
            reporter = new PresenceReporter(backend, this.getHttpClient(), new DeviceIdProvider(this), this.appScope);
            cache.put(backend, reporter);
        }

        return (PresenceReporter) reporter;
    }

    public final boolean isDeveloperMode() {
        // Kotlin's lazy computes the value once, so every later call returns that first result.
        return (Boolean) this.developerMode.getValue();
    }
}
