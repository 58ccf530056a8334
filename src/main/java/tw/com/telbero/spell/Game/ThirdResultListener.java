/*
 * Handles a tap on the third result. It plays the result button animation on the image, resets the
 * three texts, has the activity reveal the third one and speaks the third entry of wordList.
 */
package tw.com.telbero.spell.Game;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import tw.com.telbero.spell.R;

/**
 * Click handler for the third result; it hides all three texts and then reveals only the third
 * one.
 */
class ThirdResultListener implements View.OnClickListener {
    final GameActivity activity;

    final ImageView resultImage;

    final TextView firstText;

    final TextView secondText;

    final TextView thirdText;

    ThirdResultListener(GameActivity gameActivity, ImageView imageView, TextView firstText, TextView secondText, TextView thirdText) {
        this.activity = gameActivity;
        this.resultImage = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.animation_result_button);
        this.resultImage.startAnimation(animation);
        this.firstText.setVisibility(View.INVISIBLE);
        this.secondText.setVisibility(View.INVISIBLE);
        this.thirdText.setVisibility(View.INVISIBLE);
        this.activity.revealResultText(this.thirdText);
        // wordList must hold at least three entries. Before speaking, every character except ASCII
        // letters and underscore is removed from the third entry, so "don't!" becomes "dont".
        this.activity.speak(this.activity.wordList.get(2).replaceAll("[^A-Za-z_]", ""));
    }
}
