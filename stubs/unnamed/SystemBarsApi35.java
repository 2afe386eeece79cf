package unnamed;

import android.view.View;
import android.view.Window;

// Stands in for AndroidX's EdgeToEdgeApi35: bar colours are the system's from API 35 on, so only the
// layout, icons and contrast are set.
public class SystemBarsApi35 extends SystemBarsApi30 {
	@Override
	public void setUp(BarStyle statusStyle, BarStyle navigationStyle, Window window, View view, boolean statusDark, boolean navigationDark) {
		layOutBehind(window, view, statusDark, navigationDark);
		// Navigation contrast is always enforced here, while AndroidX enforces it only for an auto
		// night-mode style.
		enforceContrast(window);
	}
}
