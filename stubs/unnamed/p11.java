// Stands in for Compose's CompositionLocal: a gives its value in the composition.
package unnamed;

public class p11 {
	public final hi1 a;

	public p11(hi1 value) {
		this.a = value;
	}
}
