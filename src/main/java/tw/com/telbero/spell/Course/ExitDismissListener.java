/*
 * Calls hideSystemUi on the course screen each time the exit dialog is dismissed, whatever closed
 * it.
 */
package tw.com.telbero.spell.Course;

import android.content.DialogInterface;

class ExitDismissListener implements DialogInterface.OnDismissListener {

    final CourseActivity activity;

    ExitDismissListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.hideSystemUi();
        dialog.dismiss();
    }

}
