// Stands in for AndroidX's default creation extras of a store owner: the initializers here read none.
package unnamed;

public final class f32 {
	public static Object u(m65 owner) {
		return null;
	}
}
