/*
 * Handles a click in an alert dialog: the dialog is always closed, and CourseActivity is opened
 * only while the correct-words tab (selectedTab 0) is active.
 */
package tw.com.telbero.spell.Book;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import tw.com.telbero.spell.Course.CourseActivity;

class DialogCourseClickListener implements View.OnClickListener {
    final BookActivity activity;
    final AlertDialog dialog;

    DialogCourseClickListener(BookActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (activity.selectedTab == 0) {
            Intent intent = new Intent(activity, CourseActivity.class);
            activity.startActivity(intent);
        }
    }
}
