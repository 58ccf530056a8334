/*
 * When a dialog owned by LessonPickerClickListener is dismissed, calls hideSystemUi and then
 * resets the start button and description to match the shown lesson. Only the lesson at
 * passedPosition on the current map gets the new-word texts in white. Every other case, including
 * any lesson on a different map, gets the review texts in rose.
 */
package tw.com.telbero.spell.Lesson;

import android.content.DialogInterface;

import tw.com.telbero.spell.R;

class ReviewDismissListener implements DialogInterface.OnDismissListener {

    final LessonPickerClickListener owner;

    ReviewDismissListener(LessonPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.hideSystemUi();
        // Example: mapNumber 2 with mapPassedCount 3 skips the position check and takes the review
        // branch below.
        if (owner.activity.mapNumber == owner.activity.mapPassedCount) {
            if (owner.activity.passedPosition.first == owner.activity.rowIndex && owner.activity.passedPosition.second == owner.activity.columnIndex) {
                owner.activity.startGameButton.setText(R.string.btn_listen_new_word);
                owner.activity.descriptionView.setText(R.string.tv_lesson_label_new_words);
                owner.activity.descriptionView.setTextColor(owner.activity.getResources().getColor(R.color.wm_white));
            } else {
                owner.activity.startGameButton.setText(R.string.btn_lesson_begin_review);
                owner.activity.descriptionView.setText(R.string.tv_lesson_label_review_words);
                owner.activity.descriptionView.setTextColor(owner.activity.getResources().getColor(R.color.wm_rose));
            }
        } else {
            owner.activity.startGameButton.setText(R.string.btn_lesson_begin_review);
            owner.activity.descriptionView.setText(R.string.tv_lesson_label_review_words);
            owner.activity.descriptionView.setTextColor(owner.activity.getResources().getColor(R.color.wm_rose));
        }
    }
}
