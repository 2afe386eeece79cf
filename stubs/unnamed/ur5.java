// Stands in for a library request decorator: runs the request it wraps.
package unnamed;

public class ur5 implements vr5 {
    public final vr5 b;

    public ur5(vr5 b) {
        this.b = b;
    }

    @Override
    public Object a() {
        return this.b.a();
    }
}
