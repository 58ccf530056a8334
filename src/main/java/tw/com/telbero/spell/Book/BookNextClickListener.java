/*
 * Forwards any click on its view to the activity's showNext method, whichever view was clicked.
 */
package tw.com.telbero.spell.Book;

import android.view.View;

class BookNextClickListener implements View.OnClickListener {
    final BookActivity activity;

    BookNextClickListener(BookActivity bookActivity) {
        activity = bookActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showNext();
    }
}
