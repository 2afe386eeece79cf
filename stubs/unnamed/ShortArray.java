// Stands in for a built short array (the value a ShortArrayBuilder builds).
package unnamed;

public final class ShortArray {
    public final short[] a;

    public ShortArray(short[] a) {
        this.a = a;
    }
}
