/*
 * Handles a tap on the right choice, mirroring the left handler. correctSide 1 means right is
 * correct: the correct sound plays, right gets a circle, left gets an X, and a hit is scored.
 * Otherwise left gets the circle, right gets the X, and a miss is scored, so the correct side is
 * always shown. Both buttons then stop taking clicks.
 */
package tw.com.telbero.spell.Intro;

import android.graphics.Color;
import android.view.View;

import tw.com.telbero.spell.R;

class RightChoiceClickListener implements View.OnClickListener {
    final IntroActivity activity;
    RightChoiceClickListener(IntroActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view)
    {
        activity. testRightButton.setBackgroundColor(Color.TRANSPARENT);
        activity.  testSignRightView.setVisibility(View.VISIBLE);
        activity. testSignLeftView.setVisibility(View.VISIBLE);
        if (activity.correctSide == 1)
        {
            activity.playCorrectSound();
            activity. testSignLeftView.setImageResource(R.mipmap.wrong_x);
            activity.testSignRightView.setImageResource(R.mipmap.right_circle);
            activity.scoreAnswer(true);
        }
        else
        {
            activity.playWrongSound();
            activity.testSignLeftView.setImageResource(R.mipmap.right_circle);
            activity. testSignRightView.setImageResource(R.mipmap.wrong_x);
            activity.scoreAnswer(false);
        }
        activity.testLeftButton.setClickable(false);
        activity.testRightButton.setClickable(false);
    }
}
