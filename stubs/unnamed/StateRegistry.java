package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

// Stands in for AndroidX's SavedStateRegistry: each provider's state is saved under its key with the
// activity's instance state and handed back once after a restore.
public final class StateRegistry {
	public static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

	public final LinkedHashMap<String, Provider> providers = new LinkedHashMap<>();
	public Bundle restored;

	public interface Provider {
		Bundle saveState();
	}

	public void registerProvider(String key, Provider provider) {
		if (this.providers.containsKey(key)) {
			throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
		}
		this.providers.put(key, provider);
	}

	/**
	 * Before any performRestore this gives null, where AndroidX's consumeRestoredStateForKey
	 * throws IllegalStateException.
	 */
	public Bundle consumeRestored(String key) {
		if (this.restored == null) {
			return null;
		}
		Bundle state = this.restored.getBundle(key);
		this.restored.remove(key);
		return state;
	}

	public void performRestore(Bundle savedState) {
		this.restored = savedState == null ? null : savedState.getBundle(KEY);
	}

	public void performSave(Bundle outState) {
		Bundle all = new Bundle();
		if (this.restored != null) {
			all.putAll(this.restored);
		}
		for (Map.Entry<String, Provider> entry : this.providers.entrySet()) {
			all.putBundle(entry.getKey(), entry.getValue().saveState());
		}
		outState.putBundle(KEY, all);
	}
}
