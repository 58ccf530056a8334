/*
 * Captures a start value, an end value and a text view. When run, it hands all three to the
 * activity's animateNumber, which lets that call be made later from a posted task.
 */
package tw.com.telbero.spell.Game;

import android.widget.TextView;

class DelayedTextUpdateRunnable implements Runnable {
    final GameActivity activity;

    final int startValue;

    final int endValue;

    final TextView textView;

    DelayedTextUpdateRunnable(GameActivity gameActivity, int startValue, int endValue, TextView textView) {
        this.activity = gameActivity;
        this.startValue = startValue;
        this.endValue = endValue;
        this.textView = textView;
    }

    public void run() {
        this.activity.animateNumber(this.startValue, this.endValue, this.textView);
    }
}
