/*
 * Sets the activity's userTouched flag on every touch event and returns false, so the touch still
 * gets its normal handling.
 */
package tw.com.telbero.spell.Book;

import android.view.MotionEvent;
import android.view.View;

class BookTouchListener implements View.OnTouchListener {

    final BookActivity activity;

    BookTouchListener(BookActivity bookActivity) {
        activity = bookActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.userTouched = true;
        return false;
    }
}
