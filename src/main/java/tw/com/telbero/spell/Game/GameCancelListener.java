/*
 * Whenever the dialog wired with this listener is cancelled, asks the activity to hide its system
 * bars again.
 */
package tw.com.telbero.spell.Game;

import android.content.DialogInterface;

class GameCancelListener implements DialogInterface.OnCancelListener {
    final GameActivity activity;

    GameCancelListener(GameActivity act) {
        this.activity = act;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.hideSystemUi();
    }

}
