// Stands in for Compose's mutable state under another R8 name: ky2 with no value yet.
package unnamed;

public final class lb3 extends ky2 {
    public lb3() {
        super(null);
    }
}
