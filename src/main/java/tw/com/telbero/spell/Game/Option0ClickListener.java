/*
 * Judges a tap on option 0 of a four-option question against correctOption, a string from "0" to
 * "3". It locks all four buttons, then takes the correct or wrong path. Afterwards only the tapped
 * button and the correct one stay visible, and control passes to afterOptionAnswered.
 */
package tw.com.telbero.spell.Game;

import android.view.View;

class Option0ClickListener implements View.OnClickListener {
    final GameActivity activity;

    Option0ClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionButton0.setClickable(false);    //關閉所有的按鈕避免重複判定
        activity.optionButton1.setClickable(false);
        activity.optionButton2.setClickable(false);
        activity.optionButton3.setClickable(false);
        // When option 0 is right, only button 0 stays visible; none of the later blocks match
        // because correctOption is "0".
        if (activity.correctOption.equals("0")) {
            activity.onCorrectAnswer();
            activity.option0CorrectAnimator.start();
            activity.optionButton0.setVisibility(View.VISIBLE);
            activity.optionButton1.setVisibility(View.INVISIBLE);
            activity.optionButton2.setVisibility(View.INVISIBLE);
            activity.optionButton3.setVisibility(View.INVISIBLE);
        } else {
            // A wrong pick is recorded only when mode is 2, and this happens before onWrongAnswer
            // runs.
            if (activity.mode == 2)
                activity.recordAnswerResult(false);
            activity.onWrongAnswer();
            activity.option0WrongAnimator.start();
            activity.option0WrongMark.setVisibility(View.VISIBLE);
        }
        // For a wrong pick with correctOption "1", buttons 0 and 1 stay and 2 and 3 hide, so the
        // player sees their choice beside the answer.
        if (activity.correctOption.equals("1")) {
            activity.optionButton0.setVisibility(View.VISIBLE);
            activity.optionButton1.setVisibility(View.VISIBLE);
            activity.optionButton2.setVisibility(View.INVISIBLE);
            activity.optionButton3.setVisibility(View.INVISIBLE);
        }
        if (activity.correctOption.equals("2")) {
            activity.optionButton0.setVisibility(View.VISIBLE);
            activity.optionButton1.setVisibility(View.INVISIBLE);
            activity.optionButton2.setVisibility(View.VISIBLE);
            activity.optionButton3.setVisibility(View.INVISIBLE);
        }
        if (activity.correctOption.equals("3")) {
            activity.optionButton0.setVisibility(View.VISIBLE);
            activity.optionButton1.setVisibility(View.INVISIBLE);
            activity.optionButton2.setVisibility(View.INVISIBLE);
            activity.optionButton3.setVisibility(View.VISIBLE);
        }
        // This runs on every path, after visibility is settled; a correctOption outside "0" to "3"
        // leaves every button's visibility unchanged on a wrong pick.
        activity.afterOptionAnswered();
    }
}
