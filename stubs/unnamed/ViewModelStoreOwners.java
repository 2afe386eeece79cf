package unnamed;

import android.view.View;

import lol.jns.nuvia.R;

// Stands in for AndroidX's ViewTreeViewModelStoreOwner.get.
public final class ViewModelStoreOwners {
	public static Object find(View view) {
		return LifecycleOwners.find(view, R.id.view_tree_view_model_store_owner);
	}
}
