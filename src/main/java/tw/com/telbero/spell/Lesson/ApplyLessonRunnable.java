/*
 * Runnable that copies the adapter's rowIndex and the navigator's position into the owning
 * LessonActivity's row and column. It then redraws that lesson with moveLesson(0) and dismisses
 * both the given dialog and the activity's dialog.
 */
package tw.com.telbero.spell.Lesson;

import android.support.v7.app.AlertDialog;

class ApplyLessonRunnable implements Runnable {

    final SyllableClickListener navigator;
    final AlertDialog dialog;

    ApplyLessonRunnable(SyllableClickListener navigator, AlertDialog dialog) {
        super();
        this.navigator = navigator;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Jump to the chosen lesson, then close both dialogs.
        ((LessonActivity) navigator.adapter.context).rowIndex = navigator.adapter.rowIndex;
        ((LessonActivity) navigator.adapter.context).columnIndex = navigator.position;
        ((LessonActivity) navigator.adapter.context).moveLesson(0);
        // navigator.adapter.context must be a LessonActivity, or each cast above throws
        // ClassCastException.
        dialog.dismiss();
        ((LessonActivity) navigator.adapter.context).dialog.dismiss();
    }
}
