/*
 * On each system UI visibility change where the fullscreen bit has been cleared, puts
 * BaseActivity's immersive flags back on the dialog's decor view.
 */
package tw.com.telbero.spell.Game;

import android.support.v7.app.AlertDialog;
import android.view.View;

import tw.com.telbero.spell.BaseActivity;

class ImmersiveUiListener implements View.OnSystemUiVisibilityChangeListener {
    final GameActivity activity;
    final AlertDialog dialog;

    ImmersiveUiListener(GameActivity a, AlertDialog d) {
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
