/*
 * Task run 300 ms after a first-choice tap; it restores the choice buttons through
 * resetChoiceButtons.
 */
package tw.com.telbero.spell.Game;

class LearnFirstChoiceResetRunnable implements Runnable {
    final LearnFirstChoiceClickListener owner;

    LearnFirstChoiceResetRunnable(LearnFirstChoiceClickListener listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.activity.resetChoiceButtons();
    }
}
