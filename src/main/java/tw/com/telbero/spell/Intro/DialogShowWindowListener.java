package tw.com.telbero.spell.Intro;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

class DialogShowWindowListener implements DialogInterface.OnShowListener {
    final AlertDialog dialog;
    final IntroActivity activity;

    DialogShowWindowListener(IntroActivity introActivity, AlertDialog dialog) {
        this.activity = introActivity;
        this.dialog = dialog;
    }

    public void onShow(DialogInterface dialogInterface) {
        // Clears FLAG_NOT_FOCUSABLE once the dialog is showing.
        // Re-applying the layout makes the change take effect on the window that already exists.
        this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        ((WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this.dialog.getWindow().getDecorView(), this.dialog.getWindow().getAttributes());
    }
}
