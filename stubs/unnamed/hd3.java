// Stands in for Compose's composition local map (none is kept: pj1.l gives null).
package unnamed;

public final class hd3 {
}
