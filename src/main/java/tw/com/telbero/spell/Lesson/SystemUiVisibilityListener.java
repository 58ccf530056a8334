/*
 * Watches system UI visibility changes on a view. Whenever the fullscreen flag is absent, which
 * means the status bar is visible again, it reapplies BaseActivity.getImmersiveFlags() to the
 * stored dialog's decor view.
 */
package tw.com.telbero.spell.Lesson;

import android.support.v7.app.AlertDialog;
import android.view.View;

import tw.com.telbero.spell.BaseActivity;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final SyllableClickListener navigator;
    final AlertDialog dialog;

    SystemUiVisibilityListener(SyllableClickListener navigator, AlertDialog dialog) {
        super();
        this.navigator = navigator;
        this.dialog = dialog;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Restore the immersive flags once the status bar shows again.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
        }
    }
}
