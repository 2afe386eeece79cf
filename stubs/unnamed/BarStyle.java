package unnamed;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

// Stands in for AndroidX's SystemBarStyle.auto: light and dark scrims, picked by the dark-mode check.
public final class BarStyle {
	public final int lightScrim;
	public final int darkScrim;
	public final Function1<Resources, Boolean> detectDarkMode;

	public BarStyle(int lightScrim, int darkScrim, Function1<Resources, Boolean> detectDarkMode) {
		this.lightScrim = lightScrim;
		this.darkScrim = darkScrim;
		this.detectDarkMode = detectDarkMode;
	}

	public int scrim(boolean dark) {
		return dark ? this.darkScrim : this.lightScrim;
	}
}
