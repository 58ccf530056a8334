package tw.com.telbero.spell.Game;

import android.content.DialogInterface;

/**
 * Cancelling the dialog goes to the same hideSystemUi handling as dismissing it.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
    final GameActivity activity;

    DialogCancelListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.hideSystemUi();
    }
}
