package unnamed;

import kotlin.jvm.functions.Function2;

// Stands in for Compose's recompose scope. The composer hands out none (pj1.r() gives null): the
// whole content recomposes when a state it read changes.
public final class hp3 {
	// The closure that reruns the scope's body.
	public Function2 d;
}
