/*
 * Runs once the alert dialog is shown and makes its window focusable. It clears FLAG_NOT_FOCUSABLE
 * and then passes the window's updated attributes to the WindowManager for the decor view that is
 * already attached.
 */
package tw.com.telbero.spell.Book;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

class DialogShowListener implements DialogInterface.OnShowListener {
    final BookActivity activity;
    final AlertDialog dialog;

    DialogShowListener(BookActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        //讓dialog可以取得焦點
        this.dialog.getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                .updateViewLayout(this.dialog.getWindow().getDecorView(), this.dialog.getWindow()
                        .getAttributes());
    }
}
