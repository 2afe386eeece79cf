// Stands in for a static holder of Compose and lifecycle helpers: p is mutableStateOf, z is
// viewModel (the owner's model for the class, made by the factory the first time).
package unnamed;

import java.util.Map;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class a32 {
	public static ky2 p(Object value) {
		return new ky2(value);
	}

	public static Object z(KClass<?> type, m65 owner, Object factory, Object extras, pj1 composer) {
		// ViewModelProvider keys by the canonical name, not getName, and refuses local or
		// anonymous classes.
		String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + JvmClassMappingKt.getJavaClass(type).getName();
		Map<String, g65> store = owner.e();
		g65 model = store.get(key);
		if (model == null) {
			model = (g65) ((a80) factory).a.get(type).invoke(extras);
			store.put(key, model);
		}
		return model;
	}
}
