package unnamed;

// Stands in for Compose's recompose scope. The composer hands out none (pj1.r() gives null): the
// whole content recomposes when a state it read changes.
public final class hp3 {
}
