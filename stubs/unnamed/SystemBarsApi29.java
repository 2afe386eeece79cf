package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

// Stands in for AndroidX's EdgeToEdgeApi29: a transparent navigation bar whose contrast the system
// enforces, and no enforced contrast on the status bar.
public class SystemBarsApi29 extends SystemBarsApi28 {
	@Override
	public void setUp(BarStyle statusStyle, BarStyle navigationStyle, Window window, View view, boolean statusDark, boolean navigationDark) {
		layOutBehind(window, view, statusDark, navigationDark);
		window.setStatusBarColor(statusStyle.scrim(statusDark));
		// AndroidX makes the navigation bar transparent and enforces its contrast only for an auto
		// night-mode style.
		window.setNavigationBarColor(Color.TRANSPARENT);
		enforceContrast(window);
	}

	public static void enforceContrast(Window window) {
		window.setStatusBarContrastEnforced(false);
		window.setNavigationBarContrastEnforced(true);
	}
}
