package tw.com.telbero.spell.Intro;

import android.view.View;

/**
 * Stops the world spin animation when skip is tapped.
 */
class IntroSkipClickListener implements View.OnClickListener {
    final IntroActivity activity;
    IntroSkipClickListener(IntroActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.stopWorldSpin();
    }
}
