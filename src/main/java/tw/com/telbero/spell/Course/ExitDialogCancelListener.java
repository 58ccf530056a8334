/*
 * Runs when the exit dialog is cancelled. Like the cancel button's listener, it calls hideSystemUi
 * on the course screen and then dismisses the dialog.
 */
package tw.com.telbero.spell.Course;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class ExitDialogCancelListener implements DialogInterface.OnCancelListener {

    final CourseActivity activity;
    final AlertDialog dialog;

    ExitDialogCancelListener(CourseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.hideSystemUi();
        dialog.dismiss();
    }

}
