/*
 * Posts-ready Runnable that switches the activity into the "read" mode through startMode.
 */
package tw.com.telbero.spell.Game;

class ReadModeRunnable implements Runnable {
    final GameActivity activity;

    ReadModeRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startMode("read");
    }
}
