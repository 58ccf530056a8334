/*
 * Ticks a one-second countdown shown in countdownText and, when it runs out, treats the pending
 * two-choice question as answered wrongly. Each run reads the number on screen, lowers it and
 * reposts itself on countdownHandler.
 */
package tw.com.telbero.spell.Game;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

class CountdownRunnable implements Runnable {
    final GameActivity activity;

    CountdownRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Drops a tick that was already queued before the countdown was stopped.
        if (!activity.isCountdownRunning) {
            return;
        }
        // The displayed text is the counter's only state: "3" becomes "2" and the next tick is
        // queued 1000 ms later.
        int strNum = Integer.valueOf(activity.countdownText.getText().toString());
        if (strNum > 1) {
            strNum--;
            activity.countdownText.setText(String.valueOf(strNum));
            activity.countdownHandler.postDelayed(this, 1000);
        } else {
            activity.stopCountdown();
            activity.firstChoiceButton.setClickable(false);
            activity.secondChoiceButton.setClickable(false);
            activity.countdownText.setText("0");
            // A correctChoice of 1 means the second button was right; any other value reveals the
            // first.
            if (activity.correctChoice == 1) {
                activity.secondChoiceMark.setVisibility(View.VISIBLE);
                activity.secondChoiceHighlight.setVisibility(View.VISIBLE);
            } else {
                activity.firstChoiceMark.setVisibility(View.VISIBLE);
                activity.firstChoiceHighlight.setVisibility(View.VISIBLE);
            }
            activity.onWrongAnswer();
            activity.countdownText.setTextColor(Color.RED);
            activity.countdownLabel.setTextColor(Color.RED);
            // The timeout handling is delayed one second so the revealed answer and red countdown
            // stay visible first.
            new Handler().postDelayed(new CountdownTimeoutRunnable(this), 1000);
        }
    }
}
