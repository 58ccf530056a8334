package tw.com.telbero.spell.Game;

/**
 * Runs GameActivity.processRange over startIndex..endIndex with the activity's sentenceText, off the
 * posting thread.
 */
class SentenceHighlightRunnable implements Runnable {
    final GameActivity activity;
    final int endIndex;
    final int startIndex;

    SentenceHighlightRunnable(final GameActivity activity, final int startIndex, final int endIndex) {
        this.activity = activity;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void run() {
        this.activity.processRange(this.startIndex, this.endIndex, this.activity.sentenceText);
    }
}
