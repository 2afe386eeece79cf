// Stands in for R8's merged function class (kind 3: the drag target of an o7).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class j7 implements Function0<Object> {
    public final Object a;
    public final byte b;

    public j7(Object a, byte b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Object invoke() {
        return ((o7) this.a).f.getValue();
    }
}
