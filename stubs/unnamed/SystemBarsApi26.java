package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

// Stands in for AndroidX's EdgeToEdgeApi26: content behind the bars, scrim colours, light or dark
// bar icons.
public class SystemBarsApi26 extends SystemBarsBase {
	@Override
	public void setUp(BarStyle statusStyle, BarStyle navigationStyle, Window window, View view, boolean statusDark, boolean navigationDark) {
		layOutBehind(window, view, statusDark, navigationDark);
		window.setStatusBarColor(statusStyle.scrim(statusDark));
		window.setNavigationBarColor(navigationStyle.scrim(navigationDark));
	}

	public static void layOutBehind(Window window, View view, boolean statusDark, boolean navigationDark) {
		if (Build.VERSION.SDK_INT >= 30) {
			window.setDecorFitsSystemWindows(false);
			// 8 and 16: light status and navigation bars.
			window.getInsetsController().setSystemBarsAppearance((statusDark ? 0 : 8) | (navigationDark ? 0 : 16), 24);
		} else {
			// Layout stable and laid out behind the navigation and status bars (0x700), light status bar
			// (0x2000) and light navigation bar (0x10).
			view.setSystemUiVisibility(0x700 | (statusDark ? 0 : 0x2000) | (navigationDark ? 0 : 0x10));
		}
	}
}
