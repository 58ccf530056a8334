/*
 * Show listener that clears FLAG_NOT_FOCUSABLE from the stored dialog's window once it is
 * displayed. It then passes the window's changed attributes to the WindowManager from the
 * navigator's adapter context, so the already attached decor view can take input focus.
 */
package tw.com.telbero.spell.Lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

class ShowWindowListener implements DialogInterface.OnShowListener {

    final SyllableClickListener navigator;
    final AlertDialog dialog;

    ShowWindowListener(SyllableClickListener navigator, AlertDialog dialog) {
        super();
        this.navigator = navigator;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Make the dialog focusable again
        this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // Update the WindowManager with the new attributes.
        WindowManager wm = (WindowManager) navigator.adapter.context.getSystemService(Context.WINDOW_SERVICE);
        // updateViewLayout needs the decor view to be attached to the window manager, which is
        // true once onShow runs.
        wm.updateViewLayout(this.dialog.getWindow().getDecorView(), this.dialog.getWindow().getAttributes());
    }
}
