/*
 * Handles the exit dialog's cancel button. It calls hideSystemUi on the course screen, then
 * dismisses the dialog, which also fires ExitDismissListener.
 */
package tw.com.telbero.spell.Course;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ExitCancelListener implements View.OnClickListener {

    final CourseActivity activity;
    final AlertDialog dialog;

    ExitCancelListener(CourseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.hideSystemUi();
        dialog.dismiss();
    }

}
