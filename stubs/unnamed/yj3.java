// Stands in for a static holder of renamed library members (Kotlin, Compose): only the members called are here.
package unnamed;

public final class yj3 {
    // Compose's set-if-inserting-or-changed updater for the compound key hash.
    public static void o(int hash, pj1 composer, td0 setter, pj1 same) {
        h32.S(setter, composer, hash);
    }
}
