package tw.com.telbero.spell.Intro;

class ReloadRunnable implements Runnable {
    final IntroActivity activity;

    ReloadRunnable(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void run() {
        // Returns the intro to step 4.
        this.activity.enterStep4();
    }
}
