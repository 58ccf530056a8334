package tw.com.telbero.spell.Book;

// Puts the word details of the server reply into the lists, on the UI thread.
class WordDetailsTask implements Runnable {
    final BookActivity activity;

    WordDetailsTask(BookActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.applyWordDetails();
    }
}
