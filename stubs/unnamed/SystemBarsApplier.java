package unnamed;

import android.app.Activity;
import android.view.View;

// Stands in for AndroidX's enableEdgeToEdge step: styles both bars for the view's current dark mode.
public final class SystemBarsApplier implements Runnable {
	public final SystemBarsSetup setup;
	public final BarStyle statusStyle;
	public final BarStyle navigationStyle;
	public final Activity activity;
	public final View view;

	public SystemBarsApplier(SystemBarsSetup setup, BarStyle statusStyle, BarStyle navigationStyle, Activity activity, View view) {
		this.setup = setup;
		this.statusStyle = statusStyle;
		this.navigationStyle = navigationStyle;
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		boolean statusDark = this.statusStyle.detectDarkMode.invoke(this.view.getResources());
		boolean navigationDark = this.navigationStyle.detectDarkMode.invoke(this.view.getResources());
		// Unlike AndroidX's enableEdgeToEdge, this step does not also set the cutout mode through
		// applyCutoutMode.
		this.setup.setUp(this.statusStyle, this.navigationStyle, this.activity.getWindow(), this.view, statusDark, navigationDark);
	}
}
