package unnamed;

// Stands in for Compose's Composer companion: a is the empty-slot marker.
public final class bf0 {
	public static final lp5 a = new lp5();
}
