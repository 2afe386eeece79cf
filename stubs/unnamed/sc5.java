// Stands in for a static holder of renamed library members (Media3, Compose): only the members called are here.
package unnamed;

public final class sc5 {
    // MediaCodecSelector.DEFAULT, the codec selector a renderers factory starts with.
    public static final Object h = new Object();

    // Compose's focusRequester modifier: the requester knows the node it is set on.
    public static vu2 G(vu2 modifier, ie1 requester) {
        return vu2.then(modifier, node -> node.requester = requester);
    }
}
