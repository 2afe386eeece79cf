package unnamed;

import android.view.View;
import android.view.Window;

// Stands in for AndroidX's EdgeToEdgeBase: below API 26 the bars are left as they are.
public class SystemBarsBase implements SystemBarsSetup {
	@Override
	public void setUp(BarStyle statusStyle, BarStyle navigationStyle, Window window, View view, boolean statusDark, boolean navigationDark) {
	}

	@Override
	public void applyCutoutMode(Window window) {
	}
}
