package tw.com.telbero.spell.Login;

import android.content.DialogInterface;

/**
 * Clears the login fields on every dismissal, however the dialog was closed.
 */
class ResetOnDismissListener implements DialogInterface.OnDismissListener {
    final LoginActivity activity;

    ResetOnDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.resetLoginFields();
        // Calling dismiss on an already dismissed dialog has no further effect.
        dialog.dismiss();
    }
}
