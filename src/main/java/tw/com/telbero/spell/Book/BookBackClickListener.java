/*
 * Forwards any click on the view it is attached to to the activity's goBack method.
 */
package tw.com.telbero.spell.Book;

import android.view.View;

class BookBackClickListener implements View.OnClickListener {
    final BookActivity activity;

    BookBackClickListener(BookActivity bookActivity) {
        activity = bookActivity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}
