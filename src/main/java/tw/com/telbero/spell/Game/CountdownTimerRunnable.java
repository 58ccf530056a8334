package tw.com.telbero.spell.Game;

class CountdownTimerRunnable implements Runnable {
    final GameActivity activity;

    CountdownTimerRunnable(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    // Shows the remaining time as m:ss and reschedules itself every second
    public void run() {
        if (this.activity.isTimerRunning) {
            long limit = this.activity.limitSeconds;
            long elapsed = this.activity.usedSeconds;
            // 90500 ms left gives 90 s, shown as 1:30; partial seconds are dropped.
            int minutes = (int) (((limit - elapsed) / 1000) / 60);
            int seconds = (int) (((limit - elapsed) / 1000) % 60);
            String format = String.format("%d", Integer.valueOf(minutes)) + ":" + String.format("%02d", Integer.valueOf(seconds));
            this.activity.timerText.setText(format);
            // At the limit, 0:00 is shown and the time-up flow runs.
            if (this.activity.usedSeconds >= this.activity.limitSeconds) {
                format = String.format("%d", Integer.valueOf(0)) + ":" + String.format("%02d", Integer.valueOf(0));
                this.activity.timerText.setText(format);
                this.activity.stopLimitTimer();
                this.activity.showTimeUp();
            }
            this.activity.usedSeconds += 1000;
            // The next tick is posted without checking isTimerRunning again, so stopLimitTimer must
            // remove this callback to end the loop.
            this.activity.timerHandler.postDelayed(this, 1000);
        }
    }
}
