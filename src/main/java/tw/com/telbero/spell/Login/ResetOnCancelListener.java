package tw.com.telbero.spell.Login;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Back press or outside touch on the dialog restores immersive mode like the button does.
 */
class ResetOnCancelListener implements DialogInterface.OnCancelListener {
    final LoginActivity activity;
    final AlertDialog dialog;

    ResetOnCancelListener(LoginActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.hideSystemUi();
        // Dismisses the stored dialog, not the interface passed in.
        dialog.dismiss();
    }
}
