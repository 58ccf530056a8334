package tw.com.telbero.spell.Intro;

class DelayedReloadRunnable implements Runnable {
    final IntroActivity activity;

    DelayedReloadRunnable(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void run() {
        // Returns the intro to step 4 when this task is run after a delay.
        this.activity.enterStep4();
    }
}
