/*
 * Handles a tap on the left choice. correctSide 0 means left is correct: the correct sound plays,
 * left gets a circle, right gets an X, and a hit is scored. Otherwise the marks swap and a miss is
 * scored. Both buttons then stop taking clicks, so each question takes only one answer.
 */
package tw.com.telbero.spell.Intro;

import android.graphics.Color;
import android.view.View;

import tw.com.telbero.spell.R;

class LeftChoiceClickListener implements View.OnClickListener {
    final IntroActivity activity;
    LeftChoiceClickListener(IntroActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view)
    {
        activity.testLeftButton.setBackgroundColor(Color.TRANSPARENT);
        activity. testSignLeftView.setVisibility(View.VISIBLE);
        activity. testSignRightView.setVisibility(View.VISIBLE);
        if (activity.correctSide == 0)
        {
            activity.playCorrectSound();
            activity.testSignLeftView.setImageResource(R.mipmap.right_circle);
            activity. testSignRightView.setImageResource(R.mipmap.wrong_x);
            activity.scoreAnswer(true);
        }
        else
        {
            activity.playWrongSound();
            activity.testSignLeftView.setImageResource(R.mipmap.wrong_x);
            activity. testSignRightView.setImageResource(R.mipmap.right_circle);
            activity.scoreAnswer(false);
        }
        activity.testLeftButton.setClickable(false);
        activity.testRightButton.setClickable(false);
    }


}
