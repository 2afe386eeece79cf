// Stands in for AndroidX's ViewModelStoreOwner: e is its store, view models by key.
package unnamed;

import java.util.Map;

public interface m65 {
	Map<String, g65> e();
}
