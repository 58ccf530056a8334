package tw.com.telbero.spell.Book;

class ExitBookTask implements Runnable {
    final BookActivity activity;

    ExitBookTask(BookActivity activity) { this.activity = activity; }

    /**
     * Hides the loading indicator, then runs the same close path as a dismissed dialog.
     */
    @Override
    public void run() {
        activity.loadingIndicator.hide();
        activity.hideSystemUi();
    }
}
