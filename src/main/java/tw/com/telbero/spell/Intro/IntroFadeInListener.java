package tw.com.telbero.spell.Intro;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the animation it watches ends, sets connectDotsView to game state 2, shows the blue arrow,
 * circle point and finger views, then starts their animation through animateBluePointIn.
 */
class IntroFadeInListener implements Animation.AnimationListener {
    final IntroActivity activity;

    IntroFadeInListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.connectDotsView.setGameState(2);
        this.activity.blueArrowView.setVisibility(View.VISIBLE);
        this.activity.blueCirclePointView.setVisibility(View.VISIBLE);
        this.activity.blueFingerView.setVisibility(View.VISIBLE);
        // The views are made visible first, so the animation begins on views that are already
        // showing.
        this.activity.animateBluePointIn();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
