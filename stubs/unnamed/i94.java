// Stands in for a draggable state's value type (an anchor key).
package unnamed;

public interface i94 {
}
