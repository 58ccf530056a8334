/*
 * Task that ends the game by calling the activity's finishGame when it runs.
 */
package tw.com.telbero.spell.Game;

class FinishDelayedRunnable implements Runnable {
    final GameActivity activity;

    FinishDelayedRunnable(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void run() {
        this.activity.finishGame();
    }
}
