package tw.com.telbero.spell.Intro;

/**
 * Runnable that does nothing but call enterStep4 on the activity, so entering step 4 can be
 * posted.
 */
class LastAttemptStep4Runnable implements Runnable {
    final IntroActivity activity;

    LastAttemptStep4Runnable(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void run() {
        this.activity.enterStep4();
    }
}
