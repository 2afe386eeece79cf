// Stands in for Compose's mutable state: holds one value.
package unnamed;

public final class lb3 {
    public volatile Object a;

    public Object getValue() {
        return this.a;
    }

    public void setValue(Object value) {
        this.a = value;
    }
}
