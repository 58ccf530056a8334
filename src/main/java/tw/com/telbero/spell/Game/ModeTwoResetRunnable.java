package tw.com.telbero.spell.Game;

/**
 * Re-enables the choice buttons after the second choice has been handled.
 */
class ModeTwoResetRunnable implements Runnable {
    final ModeTwoClickListener owner;

    ModeTwoResetRunnable(ModeTwoClickListener listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.activity.resetChoiceButtons();
    }
}
