package tw.com.telbero.spell.Intro;

class FrameDelayRunnable implements Runnable {
    final IntroActivity activity;

    FrameDelayRunnable(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void run() {
        // Busy-waits while isRunning is set. Each pass sleeps for the poll interval minus the
        // measured post time, floored at 0, so a 16 ms interval with a 5 ms post time gives an 11
        // ms sleep.
        while (this.activity.isRunning) {
            try {
                Thread.sleep(Math.max(0L, this.activity.pollIntervalMillis - this.activity.measureUiPostTime()));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
