package tw.com.telbero.spell.Game;

/**
 * Loop that keeps each pass at least frameInterval long until isRunning turns false.
 */
class TimerLoopRunnable implements Runnable {
    final GameActivity activity;

    TimerLoopRunnable(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void run() {
        // Sleeps out the rest of each interval while the loop is running
        while (this.activity.isRunning) {
            try {
                // Math.max keeps the sleep from going negative when a frame takes longer than the
                // interval.
                Thread.sleep(Math.max(0, this.activity.frameInterval - this.activity.measureFrameTime()));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
