package tw.com.telbero.spell.Intro;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that returns true for every event, so neither the view's own touch handling nor
 * its parents' handling ever sees them.
 */
class ConsumeTouchListener implements View.OnTouchListener {
    final IntroActivity activity;

    ConsumeTouchListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
