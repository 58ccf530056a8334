/*
 * Keeps a dialog immersive: when a visibility change arrives without the fullscreen bit, the
 * dialog's decor view gets BaseActivity's immersive flags again.
 */
package tw.com.telbero.spell.Book;

import android.support.v7.app.AlertDialog;
import android.view.View;

import tw.com.telbero.spell.BaseActivity;

//系統列重新出現時，讓dialog回到全螢幕
class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final BookActivity activity;
    final AlertDialog dialog;

    SystemUiVisibilityListener(BookActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        //全螢幕旗標被清除時重新套用
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // For example, a visibility of 0 lacks SYSTEM_UI_FLAG_FULLSCREEN, so the flags are
            // reapplied.
            dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
        }
    }
}
