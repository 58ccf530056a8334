/*
 * It does the same as FinishDelayedRunnable: running it calls the activity's finishGame.
 */
package tw.com.telbero.spell.Game;

class FinishRunnable implements Runnable {
    final GameActivity activity;

    FinishRunnable(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void run() {
        this.activity.finishGame();
    }
}
