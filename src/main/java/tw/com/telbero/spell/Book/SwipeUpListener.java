/*
 * Ends a revealed-button interaction when the finger lifts after pressing the list again. On
 * ACTION_UP it redraws the row at offset 0, installs a ResetTouchListener, turns row clicks back
 * on and clears the pending reset. If the lift point falls inside swipeRect, it reports the row's
 * position to the listener for the revealed side. It then returns the state to GONE and drops the
 * current row.
 */
package tw.com.telbero.spell.Book;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class SwipeUpListener implements View.OnTouchListener {

    final SwipeTouchCallback owner;
    final Canvas canvas;
    final RecyclerView recyclerView;
    final RecyclerView.ViewHolder viewHolder;
    final float dY;
    final int actionState;
    final boolean isCurrentlyActive;

    SwipeUpListener(SwipeTouchCallback owner,
                    Canvas canvas,
                    RecyclerView recyclerView,
                    RecyclerView.ViewHolder viewHolder,
                    float dY,
                    int actionState,
                    boolean isCurrentlyActive) {

        this.owner = owner;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dY = dY;
        this.actionState = actionState;
        this.isCurrentlyActive = isCurrentlyActive;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if ( event.getAction() == MotionEvent.ACTION_UP ) {
            // Draws through the base behaviour at offset 0, since onChildDraw would still hold the
            // row open while swipeState is set.
            owner.drawChildDefault(canvas,
                recyclerView,
                viewHolder,
                0,
                dY,
                actionState,
                isCurrentlyActive);

            // Replacing the listener ends the chain, and the next swipe starts again from
            // onChildDraw.
            recyclerView.setOnTouchListener(new ResetTouchListener(this));
            owner.setChildrenClickable(recyclerView, true);
            owner.resetPending = false;

            // Tests the lift point, so lifting outside the button closes it with no action; the
            // state is read here before being reset below.
            if (owner.listener != null && owner.swipeRect != null) {
                if (owner.swipeRect.contains(event.getX(), event.getY())) {
                    if ( owner.swipeState == SwipeState.LEFT_VISIBLE )
                        owner.listener.onLeftSwipe(viewHolder.getAdapterPosition());
                    else if ( owner.swipeState == SwipeState.RIGHT_VISIBLE )
                        owner.listener.onRightSwipe(viewHolder.getAdapterPosition());
                }
            }
            // Reset only after the callback, so the listener sees the state that was revealed when
            // it was called.
            owner.swipeState = SwipeState.GONE;
            owner.currentViewHolder = null;
        }
        return false;
    }
}
