// Stands in for a static holder of Kotlin helpers: only the members called are here.
package unnamed;

public final class nz1 {
    // asStateFlow: the flow's read-only view.
    public static go3 i(MutableFlow<PlaybackState> flow) {
        return new go3(flow);
    }
}
