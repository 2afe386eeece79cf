package unnamed;

import android.content.Context;

// Stands in for AppCompatActivity's context-available listener: the compat delegate takes back the
// state it saved under "androidx:appcompat".
public final class ContextReadyListener {
	public final BaseActivity activity;
	public android.os.Bundle delegateState;

	public ContextReadyListener(BaseActivity activity) {
		this.activity = activity;
	}

	public void onContextAvailable(Context context) {
		// Unlike AppCompatActivity, which hands this state to its delegate's onCreate, the stub
		// only keeps it.
		this.delegateState = this.activity.stateController.registry.consumeRestored("androidx:appcompat");
	}
}
