package tw.com.telbero.spell.Intro;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

/**
 * Show listener that, once the dialog is on screen, makes its window able to take focus by
 * clearing FLAG_NOT_FOCUSABLE and sending the changed attributes to the window manager.
 */
class DialogShowFlagsListener implements DialogInterface.OnShowListener {
    final AlertDialog dialog;
    final IntroActivity activity;

    DialogShowFlagsListener(IntroActivity introActivity, AlertDialog dialog) {
        this.activity = introActivity;
        this.dialog = dialog;
    }

    public void onShow(DialogInterface dialogInterface) {
        // updateViewLayout needs the decor view to be attached already, which holds inside onShow,
        // so the cleared flag reaches the live window.
        this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        ((WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this.dialog.getWindow().getDecorView(), this.dialog.getWindow().getAttributes());
    }
}
