package unnamed;

import android.view.Window;
import android.view.WindowManager;

// Stands in for AndroidX's EdgeToEdgeApi28: content also goes into the short-edge display cutouts.
public class SystemBarsApi28 extends SystemBarsApi26 {
	@Override
	public void applyCutoutMode(Window window) {
		window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
	}
}
