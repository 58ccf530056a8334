/*
 * Re-applies BaseActivity's immersive flags to the dialog's decor view whenever the system bars
 * come back while the dialog is open.
 */
package tw.com.telbero.spell.Game;

import android.support.v7.app.AlertDialog;
import android.view.View;

import tw.com.telbero.spell.BaseActivity;

class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {
    final GameActivity activity;
    final AlertDialog dialog;

    ImmersiveModeListener(GameActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A cleared SYSTEM_UI_FLAG_FULLSCREEN bit means the bars are showing again, for example
        // after a swipe; other changes are ignored.
        if((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
        }
    }
}
