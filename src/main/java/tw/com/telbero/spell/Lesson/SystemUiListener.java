/*
 * Watches the challenge dialog's decor view and, whenever the fullscreen bit is missing from the
 * new visibility, sets the immersive flags on it again; a visibility of 0 therefore triggers it.
 */
package tw.com.telbero.spell.Lesson;

import android.support.v7.app.AlertDialog;
import android.view.View;

import tw.com.telbero.spell.BaseActivity;

class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    final ChallengeClickListener owner;
    final AlertDialog dialog;

    SystemUiListener(ChallengeClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
        }
    }
}
