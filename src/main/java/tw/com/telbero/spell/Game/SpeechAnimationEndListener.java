/*
 * After the speech result animation ends, clears the result and restores the record button, then
 * either grants one more attempt or resets the retry count and moves on.
 */
package tw.com.telbero.spell.Game;

import android.animation.Animator;
import android.graphics.Color;

import tw.com.telbero.spell.R;

class SpeechAnimationEndListener implements Animator.AnimatorListener {
    final GameActivity activity;

    SpeechAnimationEndListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.speechResultText.setText("");
        activity.recordButton.setImageResource(R.mipmap.record_btn);
        // This allows two tries per word: a count of 0 becomes 1 with a prompt to speak again, and
        // at 1 it goes back to 0 and proceedToNext runs.
        if (activity.speakRetryCount < 1) {
            activity.speakRetryCount++;
            activity.speakPromptText.setTextColor(Color.WHITE);
            activity.speakPromptText.setText(activity.getString(R.string.tv_speak_prompt_again));
        } else {
            activity.speakRetryCount=0;
            activity.speakPromptText.setText("");
            activity.speakScore += 0;
            activity.proceedToNext();
        }
    }

    /**
     * Only the end of the animation matters; start, cancel and repeat do nothing.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
