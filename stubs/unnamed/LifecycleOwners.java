package unnamed;

import android.view.View;

import lol.jns.nuvia.R;

// Stands in for AndroidX's ViewTreeLifecycleOwner.get: the owner tagged on the view or its nearest
// tagged parent.
public final class LifecycleOwners {
	public static Object find(View view) {
		return find(view, R.id.view_tree_lifecycle_owner);
	}

	public static Object find(View view, int tagId) {
		Object current = view;
		while (current instanceof View) {
			Object owner = ((View) current).getTag(tagId);
			if (owner != null) {
				return owner;
			}
			current = ((View) current).getParent();
		}
		return null;
	}
}
