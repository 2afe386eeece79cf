// Stands in for a library listener: a(event) is told of each event.
package unnamed;

public interface m21 {
    void a(n21 event);
}
