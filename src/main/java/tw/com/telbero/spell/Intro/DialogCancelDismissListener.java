package tw.com.telbero.spell.Intro;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Cancel listener that hides the activity's system UI again and then dismisses the AlertDialog
 * given at construction, rather than the DialogInterface passed to onCancel.
 */
class DialogCancelDismissListener implements DialogInterface.OnCancelListener {
    final AlertDialog dialog;
    final IntroActivity activity;

    DialogCancelDismissListener(IntroActivity introActivity, AlertDialog dialog) {
        this.activity = introActivity;
        this.dialog = dialog;
    }

    public void onCancel(DialogInterface dialogInterface) {
        this.activity.hideSystemUi();
        this.dialog.dismiss();
    }
}
