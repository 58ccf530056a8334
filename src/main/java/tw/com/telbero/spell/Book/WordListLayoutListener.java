/*
 * Calls the activity's layout-ready callback, if one is set, after a global layout, then
 * unregisters itself from the word list's observer so it runs only once.
 */
package tw.com.telbero.spell.Book;

import android.view.ViewTreeObserver;

class WordListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BookActivity activity;

    WordListLayoutListener(BookActivity bookActivity) {
        activity = bookActivity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.recyclerViewReadyCallback != null) {
            activity.recyclerViewReadyCallback.onLayoutReady();
        }
        activity.wordListLayoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
