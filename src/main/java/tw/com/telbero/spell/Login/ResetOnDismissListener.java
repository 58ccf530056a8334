package tw.com.telbero.spell.Login;

import android.content.DialogInterface;

/**
 * Restores immersive mode on every dismissal, however the dialog was closed.
 */
class ResetOnDismissListener implements DialogInterface.OnDismissListener {
    final LoginActivity activity;

    ResetOnDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.hideSystemUi();
        // Calling dismiss on an already dismissed dialog has no further effect.
        dialog.dismiss();
    }
}
