/*
 * Waits for the next finger press on the list after a swipe has left a button revealed. It keeps
 * the drawing arguments from the frame that revealed the button. On ACTION_DOWN it asks the owner
 * to replace it with a SwipeUpListener built from those arguments, and that listener handles the
 * lift. Every other event passes through untouched.
 */
package tw.com.telbero.spell.Book;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class SwipeDownListener implements View.OnTouchListener {

    final SwipeTouchCallback owner;
    final Canvas canvas;
    final RecyclerView recyclerView;
    final RecyclerView.ViewHolder viewHolder;
    final float dX;
    final float dY;
    final int actionState;
    final boolean isCurrentlyActive;

    SwipeDownListener(SwipeTouchCallback owner,
                      Canvas canvas,
                      RecyclerView recyclerView,
                      RecyclerView.ViewHolder viewHolder,
                      float dX,
                      float dY,
                      int actionState,
                      boolean isCurrentlyActive) {

        this.owner = owner;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dX = dX;
        this.dY = dY;
        this.actionState = actionState;
        this.isCurrentlyActive = isCurrentlyActive;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
            owner.attachSwipeUpListener(canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive);
        }
        // Returns false so the press still reaches the list's own touch handling.
        return false;
    }
}
