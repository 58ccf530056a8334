package tw.com.telbero.spell.Login;

import android.support.v7.app.AlertDialog;
import android.view.View;

import tw.com.telbero.spell.BaseActivity;

/**
 * Keeps the dialog immersive: when the system bars reappear, the immersive flags are set again.
 */
class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final LoginActivity activity;
    final AlertDialog dialog;

    SystemUiVisibilityListener(LoginActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    // Detects when the system ui visibility changes to visible.
    public void onSystemUiVisibilityChange(int visibility) {
        // Restore the dialog's UI flags once the fullscreen flag has been cleared.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // Uses the same flags as BaseActivity so the dialog matches the activity.
            dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
        }
    }
}
