// Stands in for Compose's derivedStateOf: a state whose value is computed from the states it reads.
package unnamed;

public final class id4 {
	public static ag4 a(fi1 calculation) {
		return calculation::a;
	}
}
