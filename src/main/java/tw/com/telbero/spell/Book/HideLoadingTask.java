/*
 * Hides the loading indicator and hides the system UI again. SpeechStartListener runs it through
 * runOnUiThread because both steps touch views.
 */
package tw.com.telbero.spell.Book;

class HideLoadingTask implements Runnable {
    final BookActivity activity;

    HideLoadingTask(BookActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.loadingIndicator.hide();
        activity.hideSystemUi();
    }
}
