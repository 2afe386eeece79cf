// Stands in for Compose's ProvidableCompositionLocal.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class cg0 extends p11 {
	public cg0(Function1<Object, Object> value) {
		super(value);
	}
}
