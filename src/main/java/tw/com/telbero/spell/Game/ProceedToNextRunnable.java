/*
 * Runnable that lets a handler call the activity's proceedToNext at a later time.
 */
package tw.com.telbero.spell.Game;

class ProceedToNextRunnable implements Runnable {
    final GameActivity activity;

    ProceedToNextRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.proceedToNext();
    }
}
