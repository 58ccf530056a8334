/*
 * Click handler for the second of three result choices: it animates the result image, hides all
 * three result texts, has the activity reveal the second, then checks the second result word as
 * the answer.
 */
package tw.com.telbero.spell.Game;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import tw.com.telbero.spell.R;

/**
 * 選擇第二個候選答案
 */
class SecondResultListener implements View.OnClickListener {
    final GameActivity activity;
    final ImageView image;
    final TextView firstText;
    final TextView secondText;
    final TextView thirdText;

    SecondResultListener(GameActivity a, ImageView i, TextView t1, TextView t2, TextView t3) {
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
        activity.revealResultText(secondText);
        // Keeps only ASCII letters and underscores, e.g. "it's" becomes "its"; resultWords needs
        // at least two entries for get(1).
        activity.checkAnswer(activity.resultWords.get(1).replaceAll("[^A-Za-z_]", ""));
    }
}
