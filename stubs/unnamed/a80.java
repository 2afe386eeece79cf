// Stands in for AndroidX's InitializerViewModelFactoryBuilder (b adds an initializer, c builds the
// factory): a view model class's initializer makes it from the creation extras.
package unnamed;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class a80 {
	public final HashMap<KClass<?>, Function1<Object, Object>> a = new HashMap<>();

	public a80(byte kind) {
	}

	public void b(KClass<?> type, Function1<Object, Object> initializer) {
		this.a.put(type, initializer);
	}

	public a80 c() {
		return this;
	}
}
