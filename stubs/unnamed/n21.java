// Stands in for the event a listener (m21) is told of.
package unnamed;

public class n21 {
}
