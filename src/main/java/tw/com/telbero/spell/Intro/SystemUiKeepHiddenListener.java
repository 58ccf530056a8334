package tw.com.telbero.spell.Intro;

import android.support.v7.app.AlertDialog;
import android.view.View;

import tw.com.telbero.spell.BaseActivity;

/**
 * System UI visibility listener that puts the stored dialog's window back into BaseActivity's
 * immersive flags whenever the fullscreen flag is reported cleared.
 */
class SystemUiKeepHiddenListener implements View.OnSystemUiVisibilityChangeListener {
    final AlertDialog dialog;
    final IntroActivity activity;

    SystemUiKeepHiddenListener(IntroActivity introActivity, AlertDialog dialog) {
        this.activity = introActivity;
        this.dialog = dialog;
    }

    public void onSystemUiVisibilityChange(int visibility) {
        // A visibility of 0 gives 0 after masking, so the flags are reapplied; a change that keeps
        // fullscreen set is ignored.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
        }
    }
}
