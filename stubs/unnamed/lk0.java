// Stands in for the receiver a mutate block runs on.
package unnamed;

public interface lk0 {
}
