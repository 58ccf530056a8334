/*
 * Task run 300 ms after a second-choice tap; it restores the choice buttons through
 * resetChoiceButtons.
 */
package tw.com.telbero.spell.Game;

class LearnSecondChoiceResetRunnable implements Runnable {
    final LearnSecondChoiceClickListener owner;

    LearnSecondChoiceResetRunnable(LearnSecondChoiceClickListener listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.activity.resetChoiceButtons();
    }
}
