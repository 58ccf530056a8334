/*
 * Installed on the list once a revealed swipe button is released; it returns false for every
 * event, so touches get ordinary handling.
 */
package tw.com.telbero.spell.Book;

import android.view.MotionEvent;
import android.view.View;

class ResetTouchListener implements View.OnTouchListener {

    final SwipeUpListener owner;

    ResetTouchListener(SwipeUpListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
