package tw.com.telbero.spell.Login;

import android.content.DialogInterface;

/**
 * Back press or outside touch on the dialog clears the login fields like the button does.
 */
class ResetOnCancelListener implements DialogInterface.OnCancelListener {
    final LoginActivity activity;
    final android.support.v7.app.l dialog;

    ResetOnCancelListener(LoginActivity activity, android.support.v7.app.l dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog1) {
        activity.resetLoginFields();
        // Dismisses the stored dialog, not the interface passed in.
        dialog.dismiss();
    }
}
