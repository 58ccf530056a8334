/*
 * Once the dialog is shown, makes its window focusable again by clearing FLAG_NOT_FOCUSABLE and
 * pushing the changed attributes to the WindowManager.
 */
package tw.com.telbero.spell.Game;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

class DialogShowWindowListener implements DialogInterface.OnShowListener {
    final GameActivity activity;
    final AlertDialog dialog;

    DialogShowWindowListener(GameActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        WindowManager w = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Clearing the flag alone does not reach a window that is already attached;
        // updateViewLayout re-applies the attributes to its decor view.
        w.updateViewLayout(dialog.getWindow().getDecorView(), dialog.getWindow().getAttributes());
    }
}
