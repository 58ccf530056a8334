/*
 * Watches for the finger lifting at the end of a swipe drag and decides whether a button stays
 * revealed. SwipeTouchCallback attaches a fresh instance on each swipe frame while no button
 * shows, so dX is the latest offset. On release, an offset beyond 300 pixels in either direction
 * sets the swipe state and hands the list to a SwipeDownListener.
 */
package tw.com.telbero.spell.Book;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class SwipeReleaseListener implements View.OnTouchListener {

    final SwipeTouchCallback owner;
    final float dX;
    final Canvas canvas;
    final RecyclerView recyclerView;
    final RecyclerView.ViewHolder viewHolder;
    final float dY;
    final int actionState;
    final boolean isCurrentlyActive;

    SwipeReleaseListener(SwipeTouchCallback owner,
                         float dX,
                         Canvas canvas,
                         RecyclerView recyclerView,
                         RecyclerView.ViewHolder viewHolder,
                         float dY,
                         int actionState,
                         boolean isCurrentlyActive) {

        this.owner = owner;
        this.dX = dX;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dY = dY;
        this.actionState = actionState;
        this.isCurrentlyActive = isCurrentlyActive;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Marks a pending reset on UP or CANCEL; while it is set, convertToAbsoluteDirection
        // returns 0, so the helper finds no allowed direction and does not complete the swipe.
        owner.resetPending =
                event.getAction() == MotionEvent.ACTION_CANCEL ||
                event.getAction() == MotionEvent.ACTION_UP;
        if (owner.resetPending) {
            // For example, dX -350 (row dragged left) reveals the right-side button and dX 350 the
            // left one; anything from -300 to 300 leaves the state as it was.
            if (dX < -300)
                owner.swipeState = SwipeState.RIGHT_VISIBLE;
            else if (dX > 300)
                owner.swipeState = SwipeState.LEFT_VISIBLE;

            if ( owner.swipeState != SwipeState.GONE ) {
                owner.attachSwipeDownListener(canvas,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive);

                // Row clicks stay off while a button is revealed, until SwipeUpListener turns them
                // back on.
                owner.setChildrenClickable(recyclerView, false);
            }
        }
        return false;
    }
}
