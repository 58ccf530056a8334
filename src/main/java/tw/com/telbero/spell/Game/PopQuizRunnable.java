/*
 * Posts-ready Runnable that switches the activity into the "popquiz" mode through startMode.
 */
package tw.com.telbero.spell.Game;

class PopQuizRunnable implements Runnable {
    final GameActivity activity;

    PopQuizRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startMode("popquiz");
    }
}
