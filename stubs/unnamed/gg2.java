// Stands in for AndroidX activity's LocalActivity: the activity the host view is in.
package unnamed;

public final class gg2 {
	public static final cg0 a = new cg0(composer -> ((pj1) composer).host.getContext());
}
