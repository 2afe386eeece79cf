/*
 * Returns the first tag found up the parents, whatever its type, while AndroidX skips tags that
 * aren't SavedStateRegistryOwners.
 */
package unnamed;

import android.view.View;

import lol.jns.nuvia.R;

// Stands in for AndroidX's ViewTreeSavedStateRegistryOwner.get.
public final class SavedStateOwners {
	public static Object find(View view) {
		return LifecycleOwners.find(view, R.id.view_tree_saved_state_registry_owner);
	}
}
