package tw.com.telbero.spell.Game;

/**
 * Runs GameActivity.processRange over startIndex..endIndex with the activity's sentenceText, off the
 * posting thread.
 */
class GameActivityRunnable implements Runnable {
    final GameActivity activity;
    final int endIndex;
    final int startIndex;

    GameActivityRunnable(final GameActivity activity, final int startIndex, final int endIndex) {
        this.activity = activity;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void run() {
        this.activity.processRange(this.startIndex, this.endIndex, this.activity.sentenceText);
    }
}
