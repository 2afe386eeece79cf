/*
 * Wraps a Bundle and treats two selectors as equal when their control-category lists match. The
 * list is read from the bundle's "controlCategories" entry on first use and cached in b. Every
 * method that reads b calls a() first, so the list is loaded before use. Nothing else in the
 * bundle affects equality or hashing.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MediaRouteSelector {
    /**
     * Shared selector over an empty bundle, so its category list resolves to the empty list.
     */
    public static final MediaRouteSelector c = new MediaRouteSelector(new Bundle(), null);

    public List b;

    public final Bundle a;

    public MediaRouteSelector(Bundle bundle, ArrayList categories) {
        this.a = bundle;
        this.b = categories;
    }

    // Lazily reads the control categories from the bundle.
    public void a() {
        if (this.b == null) {
            List<String> stringArrayList = this.a.getStringArrayList("controlCategories");
            this.b = stringArrayList;
            // A missing or empty entry becomes the immutable empty list, so b is never null after
            // a() and equals and hashCode can use it directly.
            if (stringArrayList == null || stringArrayList.isEmpty()) {
                this.b = Collections.emptyList();
            }
        }
    }

    /**
     * A null bundle yields null rather than a selector.
     */
    public static MediaRouteSelector b(Bundle bundle) {
        if (bundle != null) {
            return new MediaRouteSelector(bundle, null);
        }
        return null;
    }

    public ArrayList c() {
        a();
        // Returns a fresh copy each call, so callers cannot change the cached list through it.
        return new ArrayList(this.b);
    }

    public boolean equals(Object other) {
        boolean same = false;
        if (!(other instanceof MediaRouteSelector)) {
            return false;
        }
        MediaRouteSelector that = (MediaRouteSelector) other;
        // Both sides are loaded first, because either may still hold a null b from its
        // constructor.
        a();
        that.a();
        if (this.b.equals(that.b)) {
            same = true;
        }
        return same;
    }

    public int hashCode() {
        a();
        return this.b.hashCode();
    }

    public String toString() {
        return "MediaRouteSelector{ controlCategories=" + Arrays.toString(c().toArray()) + " }";
    }
}
