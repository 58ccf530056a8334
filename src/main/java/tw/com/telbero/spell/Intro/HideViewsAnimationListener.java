package tw.com.telbero.spell.Intro;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the animation it watches ends, stops and hides blueFingerView, then either starts the blue
 * point animation again or stops the remaining blue views. Which branch runs depends on the
 * activity's stepNumber at that moment.
 */
class HideViewsAnimationListener implements Animation.AnimationListener {
    final IntroActivity activity;

    HideViewsAnimationListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.blueFingerView.clearAnimation();
        this.activity.blueFingerView.animate().cancel();
        this.activity.blueFingerView.setVisibility(View.GONE);
        // In step 2 the sequence starts over through animateBluePointIn, and the circle point and
        // arrow animations are left as they are.
        if (this.activity.stepNumber == 2) {
            this.activity.animateBluePointIn();
            return;
        }
        // In any other step the circle point and arrow animations are also cleared and cancelled,
        // and only the finger is hidden.
        this.activity.blueFingerView.clearAnimation();
        this.activity.blueFingerView.animate().cancel();
        this.activity.blueCirclePointView.clearAnimation();
        this.activity.blueCirclePointView.animate().cancel();
        this.activity.blueArrowView.clearAnimation();
        this.activity.blueArrowView.animate().cancel();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
