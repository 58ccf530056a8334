/*
 * Grades a tap on the first of two choices. Both buttons are locked and the explanation is
 * cleared. The correct and wrong marks, the result record and the score or wrong-answer
 * bookkeeping then follow from whether correctChoice is 0, and the buttons are reset 300 ms later.
 */
package tw.com.telbero.spell.Game;

import android.os.Handler;
import android.view.View;

class LearnFirstChoiceClickListener implements View.OnClickListener {
    final GameActivity activity;

    LearnFirstChoiceClickListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onClick(View view) {
        // Locking both buttons first stops a second tap from grading the same question again
        // before the reset.
        this.activity.firstChoiceButton.setClickable(false);
        this.activity.secondChoiceButton.setClickable(false);
        this.activity.explanationText.setText("");
        this.activity.explanationText.setVisibility(View.GONE);
        // The first choice is right when the correct choice index is 0
        if (this.activity.correctChoice == 0) {
            this.activity.showCorrect();
            this.activity.firstCorrectMark.setVisibility(View.VISIBLE);
            this.activity.firstWrongMark.setVisibility(View.GONE);
            this.activity.secondCorrectMark.setVisibility(View.GONE);
            this.activity.secondWrongMark.setVisibility(View.VISIBLE);
            this.activity.recordAnswerResult(true);
            // Only mode 0 scores: a right choice adds 300 points, and updateScore receives the old
            // and new totals, for example 1200 and 1500.
            if (this.activity.mode == 0) {
                this.activity.score += 300;
                this.activity.updateScore(this.activity.score - 300, this.activity.score);
            }
        } else {
            this.activity.showWrong();
            this.activity.firstCorrectMark.setVisibility(View.GONE);
            this.activity.firstWrongMark.setVisibility(View.VISIBLE);
            this.activity.secondCorrectMark.setVisibility(View.VISIBLE);
            this.activity.secondWrongMark.setVisibility(View.GONE);
            this.activity.recordAnswerResult(false);
            // A wrong choice flags the current question with "1" in both mark arrays, at
            // currentIndex.
            this.activity.wrongMarks[this.activity.currentIndex] = "1";
            this.activity.reviewMarks[this.activity.currentIndex] = "1";
            this.activity.saveWrongAnswer();
        }
        new Handler().postDelayed(new LearnFirstChoiceResetRunnable(this), 300);
    }
}
