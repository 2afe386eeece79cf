// Stands in for a static holder of Media3 values: only the members called are here.
package unnamed;

public final class sc5 {
    // MediaCodecSelector.DEFAULT, the codec selector a renderers factory starts with.
    public static final Object h = new Object();
}
