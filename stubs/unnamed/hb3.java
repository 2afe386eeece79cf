// Stands in for Compose's mutable float state: holds one float.
package unnamed;

public final class hb3 {
    public volatile float a;

    public float h() {
        return this.a;
    }
}
