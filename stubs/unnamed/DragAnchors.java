// Stands in for a draggable state's anchors: the position of each value.
package unnamed;

import java.util.Map;

public final class DragAnchors {
    public final Map<Object, Float> a;

    public DragAnchors(Map<Object, Float> a) {
        this.a = a;
    }

    // NaN for a value without an anchor.
    public float f(Object value) {
        Float position = this.a.get(value);
        return position == null ? Float.NaN : position;
    }
}
