/*
 * Called when a dialog opened from LessonPickerClickListener is cancelled; it reaches the lesson
 * activity through that owner and calls its hideSystemUi.
 */
package tw.com.telbero.spell.Lesson;

import android.content.DialogInterface;

class ReviewCancelListener implements DialogInterface.OnCancelListener {

    final LessonPickerClickListener owner;

    ReviewCancelListener(LessonPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.activity.hideSystemUi();
    }
}
