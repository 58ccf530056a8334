/*
 * Runs the activity's timeout handling, reaching the activity through the CountdownRunnable that
 * scheduled it after expiry.
 */
package tw.com.telbero.spell.Game;

class CountdownTimeoutRunnable implements Runnable {
   final CountdownRunnable countdown;

    CountdownTimeoutRunnable(CountdownRunnable countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        countdown.activity.onCountdownTimeout();
    }
}
