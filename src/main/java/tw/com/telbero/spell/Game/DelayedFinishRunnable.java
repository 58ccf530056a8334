/*
 * Wraps the activity's onDelayedFinish call as a Runnable so a Handler can post it.
 */
package tw.com.telbero.spell.Game;

class DelayedFinishRunnable implements Runnable {
    final GameActivity activity;

    DelayedFinishRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onDelayedFinish();
    }
}
