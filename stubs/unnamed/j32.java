// Stands in for a static holder: p is the app of a context, c Compose's Spacer (it only takes room,
// so nothing is emitted).
package unnamed;

import android.content.Context;

import lol.jns.nuvia.NuviaApp;

public final class j32 {
	public static NuviaApp p(Context context) {
		return Apps.of(context);
	}

	public static void c(pj1 composer, vu2 modifier) {
	}
}
