// Stands in for Compose's anchored draggable state: confirm b, current d, settled e, drag target f, anchors e(), last velocity j, drag scope k.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class o7 {
    public final Function1<Object, Object> b;
    public final lb3 d = new lb3();
    public final lb3 e = new lb3();
    public final lb3 f = new lb3();
    public final DragAnchors g;
    public final hb3 j = new hb3();
    public final n7 k;

    public o7(Function1<Object, Object> b, DragAnchors g, n7 k) {
        this.b = b;
        this.g = g;
        this.k = k;
    }

    public DragAnchors e() {
        return this.g;
    }
}
