// Stands in for Kotlin's Reflection.getOrCreateKotlinClass.
package unnamed;

public final class eq3 {
	public static i80 a(Class<?> type) {
		return new i80(type);
	}
}
