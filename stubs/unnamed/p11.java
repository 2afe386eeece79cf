// Stands in for Compose's CompositionLocal: a gives its value in the composition.
package unnamed;

import kotlin.jvm.functions.Function1;

public class p11 {
	public final Function1<Object, Object> a;

	public p11(Function1<Object, Object> value) {
		this.a = value;
	}
}
