// Stands in for the compiler's outline of an API 34 call: the installer's confirmation intent, read with its type.
package unnamed;

import android.content.Intent;

public final class IntentApi34 {
    public static Intent confirmIntent(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }
}
