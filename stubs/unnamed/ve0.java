// Stands in for ComposeUiNode's companion.
package unnamed;

public final class ve0 {
	public static final ve0 c = new ve0();
}
