// Stands in for Compose's mutable float state: ky2 holding a float, read by h.
package unnamed;

public final class hb3 extends ky2 {
    public hb3() {
        super(0f);
    }

    public float h() {
        return (Float) this.getValue();
    }
}
