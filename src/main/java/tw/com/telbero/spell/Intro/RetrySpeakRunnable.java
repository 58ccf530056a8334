package tw.com.telbero.spell.Intro;

/**
 * Runnable that calls performClick on speakButton, so the button's click listener runs again as if
 * the user tapped it.
 */
class RetrySpeakRunnable implements Runnable {
    final IntroActivity activity;

    RetrySpeakRunnable(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void run() {
        this.activity.speakButton.performClick();
    }
}
