// Stands in for a static holder of Compose UI locals: b is LocalContext, the host view's context.
package unnamed;

public final class m9 {
	public static final cg0 b = new cg0(composer -> ((pj1) composer).host.getContext());
}
