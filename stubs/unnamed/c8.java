// Stands in for the alignment a spaced arrangement places its items by.
package unnamed;

public final class c8 {
}
