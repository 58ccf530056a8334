package tw.com.telbero.spell.Intro;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

/**
 * When the animation it watches ends, replaces the test intro screen with the test screen:
 * worldView, the prompt text and the begin button are hidden, the two answer buttons and three
 * test texts are shown, and then startTestSetup is called.
 */
class ShowControlsListener implements Animation.AnimationListener {
    final IntroActivity activity;

    ShowControlsListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Pending animations on worldView are stopped before it is set to GONE, so none keeps
        // running on a hidden view.
        this.activity.worldView.animate().cancel();
        this.activity.worldView.clearAnimation();
        this.activity.testPleaseText.setVisibility(View.GONE);
        this.activity.beginTestButton.setVisibility(View.GONE);
        this.activity.worldView.setVisibility(View.GONE);
        this.activity.testLeftButton.setVisibility(View.VISIBLE);
        this.activity.testRightButton.setVisibility(View.VISIBLE);
        this.activity.testWordText.setVisibility(View.VISIBLE);
        this.activity.testTopText.setVisibility(View.VISIBLE);
        this.activity.testNumberText.setVisibility(View.VISIBLE);
        Log.d(IntroActivity.TAG, "onAnimationEnd:" + System.nanoTime());
        // startTestSetup runs only after every test view is already visible.
        this.activity.startTestSetup();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
