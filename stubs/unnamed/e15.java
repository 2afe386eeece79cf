// Stands in for Kotlin's Unit: its one instance a.
package unnamed;

public final class e15 {
    public static final e15 a = new e15();
    public static final e15 INSTANCE = a;
}
