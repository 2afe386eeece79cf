/*
 * Reaches the NuviaApp from any Context through its application context.
 */
package unnamed;

import android.content.Context;

import lol.jns.nuvia.NuviaApp;

public final class Apps {
    public static NuviaApp of(Context context) {
        return (NuviaApp) context.getApplicationContext();
    }
}
