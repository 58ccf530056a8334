/*
 * Hides the speak indicator: clears the postedHide flag, resets startTime to -1 and sets the view
 * GONE.
 */
package tw.com.telbero.spell.Game;

import android.view.View;

class HideIndicatorRunnable implements Runnable {

    final SpeakIndicatorView indicator;

    HideIndicatorRunnable(SpeakIndicatorView iv) {
        this.indicator = iv;
    }

    @Override
    public void run() {
        indicator.postedHide = false;
        indicator.startTime = -1;
        indicator.setVisibility(View.GONE);
    }
}
