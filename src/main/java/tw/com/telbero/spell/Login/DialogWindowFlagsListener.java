/*
 * Once a dialog is showing, lets its window take focus by clearing the not-focusable flag and
 * reapplying the window attributes.
 */
package tw.com.telbero.spell.Login;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

class DialogWindowFlagsListener implements DialogInterface.OnShowListener {
    final LoginActivity activity;
    final AlertDialog dialog;

    DialogWindowFlagsListener(LoginActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Changing the flag only edits the window's attributes object, so the change does not yet
        // reach the window already on screen.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Pushing the attributes through the WindowManager relayouts the attached decor view, so
        // the cleared flag takes effect.
        wm.updateViewLayout(dialog.getWindow().getDecorView(), dialog.getWindow().getAttributes());
    }
}
