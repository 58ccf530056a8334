/*
 * Calls the activity's hideSystemUi each time the dialog it is attached to is dismissed, by any
 * means.
 */
package tw.com.telbero.spell.Game;

import android.content.DialogInterface;

class ActivityDismissListener implements DialogInterface.OnDismissListener {
    final GameActivity activity;

    ActivityDismissListener(GameActivity act) {
        this.activity = act;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.hideSystemUi();
    }
}
