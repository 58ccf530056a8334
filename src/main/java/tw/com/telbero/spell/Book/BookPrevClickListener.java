/*
 * Forwards any click on its view to the activity's showPrevious method, whichever view was
 * clicked.
 */
package tw.com.telbero.spell.Book;

import android.view.View;

class BookPrevClickListener implements View.OnClickListener {
    final BookActivity activity;

    BookPrevClickListener(BookActivity bookActivity) {
        activity = bookActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showPrevious();
    }
}
