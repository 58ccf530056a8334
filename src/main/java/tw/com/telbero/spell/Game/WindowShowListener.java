/*
 * When the dialog appears, removes FLAG_NOT_FOCUSABLE from its window and passes the decor view
 * and current attributes to the activity's window manager with updateViewLayout, so the shown
 * window gets the new flags. It uses the stored dialog rather than the callback argument.
 */
package tw.com.telbero.spell.Game;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

class WindowShowListener implements DialogInterface.OnShowListener {
    final GameActivity activity;
    final AlertDialog dialog;

    WindowShowListener(GameActivity a, AlertDialog d) {
        activity = a;
        dialog = d;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        //Clear the not focusable flag from the window
        this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        //Update the WindowManager with the new attributes
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.updateViewLayout(this.dialog.getWindow().getDecorView(), this.dialog.getWindow().getAttributes());
    }
}
