package tw.com.telbero.spell.Intro;

/**
 * Runnable whose only work is calling the activity's enterStep4, so that call can be posted or
 * delayed.
 */
class CorrectAnswerStep4Runnable implements Runnable {
    final IntroActivity activity;

    CorrectAnswerStep4Runnable(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void run() {
        this.activity.enterStep4();
    }
}
