// Stands in for a library request: a() runs it and returns its answer.
package unnamed;

public interface vr5 {
    Object a();
}
