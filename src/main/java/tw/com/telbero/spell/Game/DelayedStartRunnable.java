/*
 * Wraps the activity's onDelayedStart call as a Runnable so a Handler can post it.
 */
package tw.com.telbero.spell.Game;

class DelayedStartRunnable implements Runnable {
    final GameActivity activity;

    DelayedStartRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onDelayedStart();
    }
}
