/*
 * Handles a tap on the first of two review choices: it locks both buttons, stops the countdown so
 * no timeout fires, and checks correctChoice, where 0 means first.
 */
package tw.com.telbero.spell.Game;

import android.view.View;

class ReviewFirstChoiceClickListener  implements View.OnClickListener {
    final GameActivity activity;

    ReviewFirstChoiceClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firstChoiceButton.setClickable(false);
        activity.secondChoiceButton.setClickable(false);
        activity.stopCountdown();
        if (activity.correctChoice == 0) {
            activity.onCorrectAnswer();
            activity.firstChoiceMark.setVisibility(View.VISIBLE);
            activity.firstChoiceHighlight.setVisibility(View.VISIBLE);
        } else {
            activity.secondChoiceMark.setVisibility(View.VISIBLE);
            activity.secondChoiceHighlight.setVisibility(View.VISIBLE);
            activity.onWrongAnswer();
        }
    }
}
