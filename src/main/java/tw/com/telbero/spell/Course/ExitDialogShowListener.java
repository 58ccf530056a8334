/*
 * Runs once the exit dialog is on screen. It clears the not-focusable flag the dialog was created
 * with, then pushes the changed attributes to the already-attached window through the activity's
 * WindowManager. The dialog therefore takes focus only after it has been shown with the immersive
 * flags in place.
 */
package tw.com.telbero.spell.Course;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

class ExitDialogShowListener implements DialogInterface.OnShowListener {

    final CourseActivity activity;
    final AlertDialog dialog;

    ExitDialogShowListener(CourseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Set the dialog to focusable again.
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(dialog.getWindow().getDecorView(), dialog.getWindow().getAttributes());
    }

}
