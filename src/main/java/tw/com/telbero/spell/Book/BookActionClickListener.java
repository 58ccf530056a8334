/*
 * Forwards a click to the activity as two calls in a fixed order: prepareAction, then
 * performAction.
 */
package tw.com.telbero.spell.Book;

import android.view.View;

class BookActionClickListener implements View.OnClickListener {
    final BookActivity activity;

    BookActionClickListener(BookActivity bookActivity) {
        activity = bookActivity;
    }

    @Override
    public void onClick(View view) {
        activity.prepareAction();
        activity.performAction();
    }
}
