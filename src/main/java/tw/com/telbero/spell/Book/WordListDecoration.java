/*
 * Lets the activity's swipe callback paint its buttons onto the word list canvas each time the
 * list draws.
 */
package tw.com.telbero.spell.Book;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

class WordListDecoration extends RecyclerView.ItemDecoration {
    final BookActivity activity;

    WordListDecoration(BookActivity activity) { this.activity = activity; }

    //交由滑動回呼繪製
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw runs before the rows are drawn, so whatever the callback paints lies beneath the
        // item views.
        activity.swipeCallback.drawCurrentButtons(c);
    }
}
