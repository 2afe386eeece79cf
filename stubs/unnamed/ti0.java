// Stands in for the video surface's resize modes.
package unnamed;

public final class ti0 {
	public static final ag0 a = new ag0();
}
