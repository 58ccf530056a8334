package tw.com.telbero.spell.Game;

import android.content.DialogInterface;

/**
 * Dismissing the dialog goes to the same hideSystemUi handling as cancelling it.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final GameActivity activity;

    DialogDismissListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.hideSystemUi();
    }
}
