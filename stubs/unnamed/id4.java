// Stands in for Compose's derivedStateOf: a state whose value is computed from the states it reads.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class id4 {
	public static ag4 a(Function0<Object> calculation) {
		// The value is computed again on every read, while Compose's derivedStateOf caches it
		// until a state it read changes.
		return calculation::invoke;
	}
}
