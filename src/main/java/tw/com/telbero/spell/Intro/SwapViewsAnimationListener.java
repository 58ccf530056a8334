package tw.com.telbero.spell.Intro;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps a finger and an arrow animation and starts both when the watched animation ends, after
 * stopping and hiding blueCirclePointView; the finger view is made visible as soon as the watched
 * animation starts.
 */
class SwapViewsAnimationListener implements Animation.AnimationListener {
    final Animation fingerAnimation;
    final Animation arrowAnimation;
    final IntroActivity activity;

    SwapViewsAnimationListener(IntroActivity introActivity, Animation fingerAnimation, Animation arrowAnimation) {
        this.activity = introActivity;
        this.fingerAnimation = fingerAnimation;
        this.arrowAnimation = arrowAnimation;
    }

    public void onAnimationStart(Animation animation) {
        // The finger becomes visible at the start, before its own animation is started at the end.
        this.activity.blueFingerView.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.blueCirclePointView.animate().cancel();
        this.activity.blueCirclePointView.clearAnimation();
        this.activity.blueCirclePointView.setVisibility(View.GONE);
        // Both are started one after the other in the same callback, so the finger and arrow move
        // together.
        this.activity.blueFingerView.startAnimation(this.fingerAnimation);
        this.activity.blueArrowView.startAnimation(this.arrowAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
