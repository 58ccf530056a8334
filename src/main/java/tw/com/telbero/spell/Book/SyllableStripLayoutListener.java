/*
 * Calls the activity's layout-ready callback, if one is set, after a global layout, then
 * unregisters itself from the syllable strip's observer so it runs only once.
 */
package tw.com.telbero.spell.Book;

import android.view.ViewTreeObserver;

class SyllableStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BookActivity activity;

    SyllableStripLayoutListener(BookActivity bookActivity) {
        activity = bookActivity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.recyclerViewReadyCallback != null) {
            activity.recyclerViewReadyCallback.onLayoutReady();
        }
        activity.syllableStripLayoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
