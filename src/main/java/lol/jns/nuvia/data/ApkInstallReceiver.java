/*
 * Handles the package installer's status broadcasts for a pending app update and moves the shared
 * update state to match. Only broadcasts whose updateSessionId extra equals the session id saved
 * in the update environment's preferences are acted on.
 */
package lol.jns.nuvia.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import unnamed.Apps;
import unnamed.MutableFlow;
import unnamed.UpdateAvailable;
import unnamed.UpdateEnvironment;
import unnamed.UpdateInstalled;

public final class ApkInstallReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        UpdateEnvironment env = (UpdateEnvironment) Apps.of(context).updateEnvironment.getValue();
        MutableFlow state = env.state;
        SharedPreferences prefs = env.prefs;
        int sessionId = intent.getIntExtra("updateSessionId", -1);
        // Both sides default to -1, and the id must be non-negative, so a missing extra or no
        // stored session never matches.
        if (sessionId >= 0 && sessionId == prefs.getInt("updateSessionId", -1)) {
            // Installer status -1 requests user action, 0 means success, and anything else is
            // treated as failure, including a missing extra (default 1).
            int status = intent.getIntExtra("android.content.pm.extra.STATUS", 1);
            if (status == -1) {
                // The installer needs user confirmation
                Object extra;
                // From API 34 the typed overload is used. Older versions use the untyped call and
                // discard any value that is not an Intent.
                if (Build.VERSION.SDK_INT >= 34) {
                    extra = intent.getParcelableExtra("android.intent.extra.INTENT", Intent.class);
                } else {
                    extra = intent.getParcelableExtra("android.intent.extra.INTENT");
                    if (!Intent.class.isInstance(extra)) {
                        extra = null;
                    }
                }
                Intent confirm = (Intent) extra;
                // With no confirmation intent, the session is abandoned (errors ignored) and
                // handled as a failed install.
                if (confirm == null) {
                    try {
                        env.packageInstaller().abandonSession(sessionId);
                    } catch (Throwable ignored) {
                    }

                    env.onInstallFailed();
                } else {
                    state.updateState(null, new UpdateAvailable(confirm));
                }
            } else if (status != 0) {
                env.onInstallFailed();
            } else {
                // Success clears the stored session id, so later broadcasts for it are ignored,
                // then publishes UpdateInstalled.
                prefs.edit().remove("updateSessionId").apply();
                state.updateState(null, UpdateInstalled.INSTANCE);
            }

        }
    }
}
