/*
 * Grades a tap on the second of two choices and shows a mark beside each one, locking both buttons
 * until a reset 300 ms later. A right answer records success and adds 300 points in mode 0 only; a
 * wrong answer records failure and flags the question for review.
 */
package tw.com.telbero.spell.Game;

import android.os.Handler;
import android.view.View;

/**
 * Click handler for the second choice; it mirrors LearnFirstChoiceClickListener with the correct
 * index 1.
 */
class LearnSecondChoiceClickListener implements View.OnClickListener {
    final GameActivity activity;

    LearnSecondChoiceClickListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onClick(View view) {
        this.activity.firstChoiceButton.setClickable(false);
        this.activity.secondChoiceButton.setClickable(false);
        this.activity.explanationText.setText("");
        this.activity.explanationText.setVisibility(View.GONE);
        // The second choice is right when the correct choice index is 1
        if (this.activity.correctChoice == 1) {
            this.activity.showCorrect();
            // The marks show the answer key, not just the tap: the first choice gets the wrong
            // mark and the second gets the correct mark.
            this.activity.firstCorrectMark.setVisibility(View.GONE);
            this.activity.firstWrongMark.setVisibility(View.VISIBLE);
            this.activity.secondCorrectMark.setVisibility(View.VISIBLE);
            this.activity.secondWrongMark.setVisibility(View.GONE);
            this.activity.recordAnswerResult(true);
            if (this.activity.mode == 0) {
                this.activity.score += 300;
                this.activity.updateScore(this.activity.score - 300, this.activity.score);
            }
        } else {
            this.activity.showWrong();
            // On a miss the marks flip, so the first choice shows correct and the second shows
            // wrong.
            this.activity.firstCorrectMark.setVisibility(View.VISIBLE);
            this.activity.firstWrongMark.setVisibility(View.GONE);
            this.activity.secondCorrectMark.setVisibility(View.GONE);
            this.activity.secondWrongMark.setVisibility(View.VISIBLE);
            this.activity.recordAnswerResult(false);
            // currentIndex must be a valid index into both wrongMarks and reviewMarks.
            this.activity.wrongMarks[this.activity.currentIndex] = "1";
            this.activity.reviewMarks[this.activity.currentIndex] = "1";
            this.activity.saveWrongAnswer();
        }
        new Handler().postDelayed(new LearnSecondChoiceResetRunnable(this), 300);
    }
}
