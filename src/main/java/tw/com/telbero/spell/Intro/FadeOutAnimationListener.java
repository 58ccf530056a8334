package tw.com.telbero.spell.Intro;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * When the animation it watches ends, fades stepIndicatorView from full to zero opacity over 300
 * ms and asks the activity to show the speak prompt; start and repeat events are ignored.
 */
class FadeOutAnimationListener implements Animation.AnimationListener {
    final IntroActivity activity;

    FadeOutAnimationListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        this.activity.stepIndicatorView.setAnimation(alphaAnimation);
        alphaAnimation.start();
        // showSpeakPrompt runs at once, without waiting for the 300 ms fade to finish.
        this.activity.showSpeakPrompt();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
