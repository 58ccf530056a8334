package tw.com.telbero.spell.Game;

/**
 * Re-enables the choice buttons after the first choice has been handled.
 */
class ModeOneResetRunnable implements Runnable {
    final ModeOneClickListener owner;

    ModeOneResetRunnable(ModeOneClickListener listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.activity.resetChoiceButtons();
    }
}
