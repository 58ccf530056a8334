package tw.com.telbero.spell.Intro;

import android.util.Log;
import android.view.animation.Animation;

class ShowControlsListener implements Animation.AnimationListener {
    final IntroActivity activity;

    ShowControlsListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The world view's animations are stopped before it is hidden, so a running animation
        // cannot keep drawing it.
        this.activity.worldView.animate().cancel();
        this.activity.worldView.clearAnimation();
        this.activity.testPleaseText.setVisibility(8);
        this.activity.beginTestButton.setVisibility(8);
        this.activity.worldView.setVisibility(8);
        // Swaps the intro controls for the test controls before test setup, so setup runs against
        // views that are already visible.
        this.activity.testLeftButton.setVisibility(0);
        this.activity.testRightButton.setVisibility(0);
        this.activity.testWordText.setVisibility(0);
        this.activity.testTopText.setVisibility(0);
        this.activity.testNumberText.setVisibility(0);
        Log.d(IntroActivity.TAG, "onAnimationEnd:" + System.nanoTime());
        this.activity.startTestSetup();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
