// Stands in for a static holder of Kotlin helpers: only the members called are here.
package unnamed;

import java.util.Objects;

public final class nz1 {
    // Intrinsics.areEqual.
    public static boolean h(Object a, Object b) {
        return Objects.equals(a, b);
    }

    // asStateFlow: the flow's read-only view.
    public static go3 i(MutableFlow<PlaybackState> flow) {
        return new go3(flow);
    }
}
