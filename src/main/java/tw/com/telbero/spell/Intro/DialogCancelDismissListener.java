package tw.com.telbero.spell.Intro;

import android.content.DialogInterface;
import android.support.v7.app.l;

class DialogCancelDismissListener implements DialogInterface.OnCancelListener {
    final l dialog;
    final IntroActivity activity;

    DialogCancelDismissListener(IntroActivity introActivity, l dialog) {
        this.activity = introActivity;
        this.dialog = dialog;
    }

    public void onCancel(DialogInterface dialogInterface) {
        // A cancel reports to the activity and also makes sure the dialog is dismissed.
        this.activity.onDialogDismissed();
        this.dialog.dismiss();
    }
}
