package unnamed;

import android.view.ViewGroup;

// Stands in for AndroidX's DefaultActivityContentLayoutParams: the content view wraps its content.
public final class ContentDefaults {
	public static final ViewGroup.LayoutParams LAYOUT_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}
