/*
 * Handles a tap on the second of two review choices: it locks both buttons, stops the countdown so
 * no timeout fires, and checks correctChoice, where 1 means second.
 */
package tw.com.telbero.spell.Game;

import android.view.View;

class ReviewSecondChoiceClickListener  implements View.OnClickListener {
    final GameActivity activity;

    ReviewSecondChoiceClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firstChoiceButton.setClickable(false);
        activity.secondChoiceButton.setClickable(false);
        activity.stopCountdown();
        if (activity.correctChoice == 1) {
            activity.secondChoiceMark.setVisibility(View.VISIBLE);
            activity.secondChoiceHighlight.setVisibility(View.VISIBLE);
            activity.onCorrectAnswer();
        } else {
            // A wrong pick marks the first choice, showing the answer rather than the tapped
            // button.
            activity.firstChoiceMark.setVisibility(View.VISIBLE);
            activity.firstChoiceHighlight.setVisibility(View.VISIBLE);
            activity.onWrongAnswer();
        }
    }
}
