// Stands in for an anchored drag scope: a(offset, velocity) moves the drag to offset.
package unnamed;

public interface n7 {
    void a(float offset, float velocity);
}
