/*
 * Runs once the lesson picker dialog appears: it clears the not-focusable flag that
 * LessonPickerClickListener set before show(), reaching the dialog through the activity's dialog
 * field.
 */
package tw.com.telbero.spell.Lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

class LessonDialogShowListener implements DialogInterface.OnShowListener {
    final LessonPickerClickListener parent;

    LessonDialogShowListener(LessonPickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        parent.activity.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        WindowManager wm = (WindowManager) parent.activity.getSystemService(Context.WINDOW_SERVICE);
        // Re-applying the layout pushes the changed flags to the window that is already on screen.
        wm.updateViewLayout(parent.activity.dialog.getWindow().getDecorView(), parent.activity.dialog.getWindow().getAttributes());
    }

}
