/*
 * Click handler for the first of three result choices: it plays the result button animation on the
 * image, hides all three result texts, lets the activity reveal the first, then checks the first
 * result word as the answer.
 */
package tw.com.telbero.spell.Game;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import tw.com.telbero.spell.R;

/**
 * 選擇第一個候選答案
 */
class FirstResultListener implements View.OnClickListener {
    final GameActivity activity;
    final ImageView image;
    final TextView firstText;
    final TextView secondText;
    final TextView thirdText;

    FirstResultListener(GameActivity a, ImageView i, TextView t1, TextView t2, TextView t3) {
        activity = a;
        image = i;
        firstText = t1;
        secondText = t2;
        thirdText = t3;
    }

    @Override
    public void onClick(View v) {
        final Animation myAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.animation_result_button);
        image.startAnimation(myAnim);

        firstText.setVisibility(View.INVISIBLE);
        secondText.setVisibility(View.INVISIBLE);
        thirdText.setVisibility(View.INVISIBLE);
        activity.revealResultText(firstText);
        // Strips every character but ASCII letters and underscores, e.g. "Apple!" becomes "Apple";
        // resultWords needs at least one entry for get(0).
        activity.checkAnswer(activity.resultWords.get(0).replaceAll("[^A-Za-z_]", ""));
    }
}
