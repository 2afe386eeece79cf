// Stands in for Kotlin's Function0, its invoke named a.
package unnamed;

public interface fi1 {
	Object a();
}
