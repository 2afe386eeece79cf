// Stands in for kotlinx.serialization's primitive array builder base.
package unnamed;

public abstract class ArrayBuilder {
    public abstract Object build();

    public abstract void ensureCapacity(int requiredCapacity);

    public abstract int size();
}
