// Stands in for a shape the initials strip is drawn with: nothing is drawn.
package unnamed;

public final class n53 {
}
