/*
 * Whenever a visibility change clears the fullscreen bit, reapplies BaseActivity's immersive flags
 * to the dialog's decor view so the dialog returns to immersive mode.
 */
package tw.com.telbero.spell.Game;

import android.support.v7.app.AlertDialog;
import android.view.View;

import tw.com.telbero.spell.BaseActivity;

class ResultImmersiveUiListener implements View.OnSystemUiVisibilityChangeListener {
    final GameActivity activity;
    final AlertDialog dialog;

    ResultImmersiveUiListener(GameActivity a, AlertDialog d) {
        activity = a;
        dialog = d;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
        }
    }
}
