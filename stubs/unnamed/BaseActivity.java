package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import androidx.lifecycle.Lifecycle;

// Stands in for AndroidX's ComponentActivity/AppCompatActivity over the framework's Activity: the
// saved-state registry (saved and restored with the instance state) and the listeners told once
// the context is ready, before onCreate goes on; it owns the view model store, cleared when the
// activity goes for good, and its lifecycle, which follows the activity's callbacks.
public class BaseActivity extends Activity implements f4, m65 {
	public final StateController stateController = new StateController();
	public final ArrayList<ContextReadyListener> contextListeners = new ArrayList<>();
	public Context readyContext;
	public final HashMap<String, g65> store = new HashMap<>();
	public final LifecycleTracker lifecycle = new LifecycleTracker();

	@Override
	public Map<String, g65> e() {
		return this.store;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
		if (!this.isChangingConfigurations()) {
			for (g65 model : this.store.values()) {
				model.clear();
			}
			this.store.clear();
		}
	}

	public void addContextListener(ContextReadyListener listener) {
		if (this.readyContext != null) {
			listener.onContextAvailable(this.readyContext);
		}
		this.contextListeners.add(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.stateController.registry.performRestore(savedInstanceState);
		this.readyContext = this;
		for (int i = 0; i < this.contextListeners.size(); i++) {
			this.contextListeners.get(i).onContextAvailable(this);
		}
		super.onCreate(savedInstanceState);
		this.lifecycle.setCurrentState(Lifecycle.State.CREATED);
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.lifecycle.setCurrentState(Lifecycle.State.STARTED);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.lifecycle.setCurrentState(Lifecycle.State.STARTED);
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.lifecycle.setCurrentState(Lifecycle.State.CREATED);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Unlike AndroidX's ComponentActivity, which marks its lifecycle CREATED before saving the
		// instance state, this stub leaves the lifecycle state as it was.
		super.onSaveInstanceState(outState);
		this.stateController.registry.performSave(outState);
	}

	public static final class StateController {
		public final StateRegistry registry = new StateRegistry();
	}
}
