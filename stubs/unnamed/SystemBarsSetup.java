package unnamed;

import android.view.View;
import android.view.Window;

// Stands in for AndroidX's EdgeToEdgeImpl: lays the window out behind the system bars and styles them.
public interface SystemBarsSetup {
	void setUp(BarStyle statusStyle, BarStyle navigationStyle, Window window, View view, boolean statusDark, boolean navigationDark);

	void applyCutoutMode(Window window);
}
