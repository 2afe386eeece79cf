// Stands in for Compose's ProvidableCompositionLocal.
package unnamed;

public final class cg0 extends p11 {
	public cg0(hi1 value) {
		super(value);
	}
}
