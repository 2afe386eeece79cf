// Stands in for AndroidX activity's LocalActivity: the activity the host view is in, its context (m9.b).
package unnamed;

public final class gg2 {
	public static final cg0 a = m9.b;
}
