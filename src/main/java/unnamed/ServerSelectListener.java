/*
 * Stores the chosen backend URL and restarts the activity's task, so that everything reads the new
 * URL.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import lol.jns.nuvia.MainActivity;

/**
 * Switches the app to the chosen backend. What was built for the old one (the screens' view models
 * with their API client and presence reporter) goes with the activity, which starts anew on the
 * new URL.
 */
public final class ServerSelectListener implements DialogInterface.OnClickListener {
    public final String[] servers;
    public final MainActivity activity;

    public ServerSelectListener(String[] servers, MainActivity activity) {
        this.servers = servers;
        this.activity = activity;
    }

    /**
     * commit writes synchronously, so servers[which] is stored before the restart reads it;
     * makeRestartActivityTask then starts the activity in a fresh task and finish ends this one.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((SharedPreferences) Apps.of(this.activity).preferences.getValue()).edit().putString("backend", this.servers[which]).commit();
        dialog.dismiss();
        this.activity.startActivity(Intent.makeRestartActivityTask(this.activity.getComponentName()));
        this.activity.finish();
    }
}
