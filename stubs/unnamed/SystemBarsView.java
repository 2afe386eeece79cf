package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

// Stands in for AndroidX's hidden edge-to-edge view: it restyles the bars when the configuration
// (and so the dark mode) changes.
public final class SystemBarsView extends View {
	public final SystemBarsApplier applier;

	public SystemBarsView(SystemBarsApplier applier, Context context) {
		super(context);
		this.applier = applier;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.applier.run();
	}
}
