// Stands in for Compose's ImageVector: an icon, known by its name.
package unnamed;

public final class at1 {
	public final String a;

	public at1(String name) {
		this.a = name;
	}
}
