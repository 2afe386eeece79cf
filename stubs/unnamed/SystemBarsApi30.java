package unnamed;

import android.view.Window;
import android.view.WindowManager;

// Stands in for AndroidX's EdgeToEdgeApi30: content goes into every display cutout.
public class SystemBarsApi30 extends SystemBarsApi29 {
	@Override
	public void applyCutoutMode(Window window) {
		window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
	}
}
