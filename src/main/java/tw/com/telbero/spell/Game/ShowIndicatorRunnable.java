/*
 * Clears postedShow, then shows the indicator and records the show time, unless it was dismissed
 * before this ran.
 */
package tw.com.telbero.spell.Game;

import android.view.View;

class ShowIndicatorRunnable implements Runnable {

    final SpeakIndicatorView indicator;

    ShowIndicatorRunnable(SpeakIndicatorView iv) {
        indicator = iv;
    }

    @Override
    public void run() {
        indicator.postedShow = false;
        if (!indicator.dismissed) {
            indicator.startTime = System.currentTimeMillis();
            indicator.setVisibility(View.VISIBLE);
        }
    }
}
