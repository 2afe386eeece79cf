package unnamed;

import android.app.Activity;
import android.os.Bundle;

// Stands in for AppCompatActivity's saved-state provider: the compat delegate's state, of which the
// framework theme here keeps none.
public final class StateSaver implements StateRegistry.Provider {
	public final Activity activity;

	public StateSaver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public Bundle saveState() {
		return new Bundle();
	}
}
