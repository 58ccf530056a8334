/*
 * Watches the exit dialog's decor view and re-applies BaseActivity.getImmersiveFlags() each time
 * the reported visibility lacks the fullscreen bit.
 */
package tw.com.telbero.spell.Course;

import android.support.v7.app.AlertDialog;
import android.view.View;

import tw.com.telbero.spell.BaseActivity;

class ExitDialogUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final CourseActivity activity;
    final AlertDialog dialog;

    ExitDialogUiVisibilityListener(CourseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // For example, a visibility value of 0 has no FULLSCREEN bit and triggers the reset;
        // changes that keep the bit set are ignored.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // The system bars came back; re-apply the immersive flags.
            dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
        }

    }

}
