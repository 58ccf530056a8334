package tw.com.telbero.spell.Intro;

import android.support.v7.app.AlertDialog;
import android.view.View;

import tw.com.telbero.spell.BaseActivity;

/**
 * System UI visibility listener that applies the immersive flags from BaseActivity to the given
 * dialog's window whenever the reported visibility no longer has SYSTEM_UI_FLAG_FULLSCREEN set.
 */
class SystemUiRestoreListener implements View.OnSystemUiVisibilityChangeListener {
    final AlertDialog dialog;
    final IntroActivity activity;

    SystemUiRestoreListener(IntroActivity introActivity, AlertDialog dialog) {
        this.activity = introActivity;
        this.dialog = dialog;
    }

    public void onSystemUiVisibilityChange(int visibility) {
        // When SYSTEM_UI_FLAG_FULLSCREEN drops, the dialog window has immersive mode applied again.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // The flags go on the dialog's decor view, so it is the dialog window whose system UI
            // is changed, not the activity's.
            this.dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
        }
    }
}
