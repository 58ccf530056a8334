/*
 * Reposts itself every 1000 ms while timerRunning stays true; once hintElapsedMillis reaches
 * hintDelayMillis it shows the hint for listen or chinese mode and restarts the count.
 */
package tw.com.telbero.spell.Game;

import android.view.View;

/**
 * 每秒累計時間，達到提示間隔後顯示提示。
 */
class HintTimerRunnable implements Runnable {
    final GameActivity activity;

    HintTimerRunnable(GameActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        // Returning without reposting ends the loop; something must post this runnable again to
        // restart it.
        if (!activity.timerRunning) {
            return;
        }
        if (activity.hintElapsedMillis >= activity.hintDelayMillis) {
            if (activity.gameMode.equals("listen")) {
                activity.listenHintView.setVisibility(View.VISIBLE);
                // A right spelling after the hint scores less (ListenSurfaceView's 150 branch).
                activity.listenView.hintCount++;
            } else if (activity.gameMode.equals("chinese")) {
                activity.chineseHintView.setVisibility(View.VISIBLE);
            }
            // Reset to 0 and then raised by the 1000 below, so with a 5000 ms delay the next hint
            // fires five runs later.
            activity.hintElapsedMillis = 0;
        }
        activity.hintElapsedMillis += 1000;
        activity.timerHandler.postDelayed(this, 1000);
    }
}
