// Stands in for AndroidX's LocalViewModelStoreOwner: the owner tagged on the host view's tree.
package unnamed;

public final class vd2 {
	public static m65 a(pj1 composer) {
		return (m65) ViewModelStoreOwners.find(composer.host);
	}
}
