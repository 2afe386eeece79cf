// Stands in for Material's LocalTypography.
package unnamed;

public final class pz4 {
	public static final cg0 a = new cg0(composer -> nz4.a);
}
