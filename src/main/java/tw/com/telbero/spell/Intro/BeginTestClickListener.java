package tw.com.telbero.spell.Intro;

import android.view.View;

/**
 * Stops the world spin animation when begin test is tapped, which then starts the test.
 */
class BeginTestClickListener implements View.OnClickListener {
    final IntroActivity activity;
    BeginTestClickListener(IntroActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.stopWorldSpin();
    }
}
