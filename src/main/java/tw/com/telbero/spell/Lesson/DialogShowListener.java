/*
 * Once the dialog is on screen, clears the non-focusable flag it was created with so it can take
 * input. It then hands the window's current attributes to the window manager through
 * updateViewLayout on the decor view. The field, not the callback's parameter, is used, so the
 * AlertDialog's window is reached without a cast.
 */
package tw.com.telbero.spell.Lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

class DialogShowListener implements DialogInterface.OnShowListener {

    final ChallengeClickListener owner;
    final AlertDialog dialog;

    DialogShowListener(ChallengeClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        WindowManager windowManager = (WindowManager) owner.activity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.updateViewLayout(this.dialog.getWindow().getDecorView(), this.dialog.getWindow().getAttributes());
    }
}
