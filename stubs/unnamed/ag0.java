// Stands in for the video surface's resize mode: nothing is drawn.
package unnamed;

public final class ag0 {
}
