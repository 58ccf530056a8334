/*
 * Drives swipe-to-reveal buttons on list rows through ItemTouchHelper, instead of letting rows be
 * swiped away. onChildDraw records the row being drawn and, while no button shows, installs a
 * SwipeReleaseListener on the list. From there the touch listeners chain release, press and lift
 * through SwipeReleaseListener, SwipeDownListener and SwipeUpListener, sharing resetPending,
 * swipeState, swipeRect and currentViewHolder with this class. drawCurrentButtons paints the
 * buttons separately and records the tappable rectangle that SwipeUpListener tests. setMode
 * chooses which swipe directions and buttons are offered.
 */
package tw.com.telbero.spell.Book;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

public class SwipeTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Set by SwipeReleaseListener on UP or CANCEL and cleared by SwipeUpListener; while true,
     * convertToAbsoluteDirection reports no direction.
     */
    boolean resetPending = false;
    /**
     * Which button is held open; GONE means the row simply follows the finger.
     */
    SwipeState swipeState = SwipeState.GONE;
    /**
     * Tappable area of the revealed button, rebuilt by each drawButtons call; when it is null,
     * SwipeUpListener fires no action.
     */
    RectF swipeRect = null;
    /**
     * Row last drawn by onChildDraw, whose buttons drawCurrentButtons paints; cleared when a
     * revealed button is released.
     */
    RecyclerView.ViewHolder currentViewHolder = null;
    /**
     * Receives taps on revealed buttons; SwipeUpListener skips the call when this is null.
     */
    SwipeActions listener = null;
    /**
     * Display density, used to turn the 14 dp label size into pixels.
     */
    private float density;
    /**
     * Mode 0 (the default) shows one right-end button with leftward swipes only, mode 1 shows
     * buttons at both ends with swipes either way, and mode 2 shows one right-end remove button.
     */
    private int swipeMode;

    public SwipeTouchCallback(Context context, SwipeActions swipeActions) {
        super();
        listener = swipeActions;
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs the base reset only for a real holder, so a null holder is ignored.
        if (viewHolder != null) {
            super.clearView(recyclerView, viewHolder);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Rows are never dragged to reorder.
        return false;
    }

    /**
     * Does nothing, because actions come from tapping a revealed button rather than from
     * completing a swipe.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {

        // Mode 1 allows swipes both ways; any other mode allows only leftward swipes, which reveal
        // the right-end button.
        if (swipeMode == 1) {
            return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        } else {
            return makeMovementFlags(0, ItemTouchHelper.LEFT);
        }
    }

    @Override
    public int convertToAbsoluteDirection(int flags,
                                          int layoutDirection) {

        // After a release this returns 0. resetPending stays true while a button is revealed, so
        // later calls also return 0 until SwipeUpListener clears the flag; with the state GONE it
        // returns 0 only once.
        if (resetPending) {
            resetPending = swipeState != SwipeState.GONE;
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swiping is off whenever the activity's static swipeDisabled flag is set.
        return !BookActivity.swipeDisabled && super.isItemViewSwipeEnabled();
    }

    @Override
    public void onChildDraw(Canvas canvas,
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX,
                            float dY,
                            int actionState,
                            boolean isCurrentlyActive) {

        // Frames that are not swipes skip this block and are drawn below only when no button is
        // revealed.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if ( swipeState != SwipeState.GONE ) {
                float pos = dX;
                // Holds the row at least 300 pixels open toward the revealed button while still
                // following a larger drag. With LEFT_VISIBLE and dX 120 the row is drawn at 300;
                // with dX 450 it is drawn at 450.
                if ( swipeState == SwipeState.LEFT_VISIBLE )
                    pos = Math.max(dX, 300);

                if ( swipeState == SwipeState.RIGHT_VISIBLE )
                    pos = Math.min(dX, -300);
                super.onChildDraw(canvas,
                    recyclerView,
                    viewHolder,
                    pos,
                    dY,
                    actionState,
                    isCurrentlyActive);
            } else {
                // Each frame without a revealed button replaces the list's touch listener with one
                // carrying this frame's dX, so the release sees the latest offset.
                attachSwipeReleaseListener(canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive);
            }
        }
        // With no revealed button the row is drawn exactly at the finger's offset; this also
        // covers swipe frames after the listener above is attached.
        if ( swipeState == SwipeState.GONE )
            super.onChildDraw(canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive);
        // Recorded on every frame, so drawCurrentButtons paints buttons for the row currently
        // being drawn.
        currentViewHolder = viewHolder;
    }

    private void attachSwipeReleaseListener(Canvas canvas,
                                            RecyclerView recyclerView,
                                            RecyclerView.ViewHolder viewHolder,
                                            float dX,
                                            float dY,
                                            int actionState,
                                            boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener(
            new SwipeReleaseListener(this,
                                    dX,
                                    canvas,
                                    recyclerView,
                                    viewHolder,
                                    dY,
                                    actionState,
                                    isCurrentlyActive));

    }

    /**
     * Carries the revealed state over to a SwipeUpListener; dX is dropped because that listener
     * redraws the row at offset 0.
     */
    final void attachSwipeUpListener(Canvas canvas,
                               RecyclerView recyclerView,
                               RecyclerView.ViewHolder viewHolder,
                               float dX,
                               float dY,
                               int actionState,
                               boolean isCurrentlyActive) {

        recyclerView.setOnTouchListener(
            new SwipeUpListener(this,
                                canvas,
                                recyclerView,
                                viewHolder,
                                dY,
                                actionState,
                                isCurrentlyActive));
    }

    /**
     * Stops drawCurrentButtons from painting until the next onChildDraw records a row.
     */
    public void clearCurrentViewHolder(){
        currentViewHolder =  null;
    }

    /**
     * Takes effect at the next movement-flag query and the next button draw.
     */
    public void setMode(int mode) {swipeMode = mode;}

    /**
     * Called by SwipeReleaseListener when a button stays revealed; the new listener waits for the
     * next press.
     */
    final void attachSwipeDownListener(Canvas canvas,
                                 RecyclerView recyclerView,
                                 RecyclerView.ViewHolder viewHolder,
                                 float dX,
                                 float dY,
                                 int actionState,
                                 boolean isCurrentlyActive) {

        recyclerView.setOnTouchListener(
            new SwipeDownListener(this, canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive));
    }

    /**
     * Changes only child views attached right now; rows bound later keep their own setting.
     */
    void setChildrenClickable(RecyclerView recyclerView, boolean isClickable){
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setClickable(isClickable);
        }
    }

    /**
     * Paints the current mode's buttons at the row's edges, each 280 pixels wide and ending 10
     * pixels above the row bottom, then stores the revealed side's rectangle in swipeRect. For a
     * row spanning 0 to 1080, the left button covers 0 to 280 and the right one covers 800 to
     * 1080.
     */
    private void drawButtons(Canvas canvas,
                             RecyclerView.ViewHolder viewHolder) {

        float buttonWidthWithoutPadding = 280;
        float corners = 16;

        View itemView = viewHolder.itemView;
        Paint p = new Paint();

        // rightButton and removeButton cover the same area; only the color and label drawn there
        // differ.
        RectF leftButton = new RectF(itemView.getLeft(),
            itemView.getTop(),
            itemView.getLeft() + buttonWidthWithoutPadding,
            itemView.getBottom() - 10);

        //加入最愛 button
        RectF rightButton = new RectF(itemView.getRight() - buttonWidthWithoutPadding,
            itemView.getTop(),
            itemView.getRight(),
            itemView.getBottom() - 10);

        //移除單字 button
        RectF removeButton = new RectF(itemView.getRight() - buttonWidthWithoutPadding,
            itemView.getTop(),
            itemView.getRight(),
            itemView.getBottom() - 10);

        if (swipeMode == 0) {
            p.setColor(Color.RED);
            canvas.drawRoundRect(rightButton, corners, corners, p);
            drawButtonText("加入最愛", canvas, rightButton, p);
        } else if (swipeMode == 1) {
            p.setColor(Color.RED);
            canvas.drawRoundRect(leftButton, corners, corners, p);
            drawButtonText("加入最愛", canvas, leftButton, p);

            p.setColor(Color.LTGRAY);
            canvas.drawRoundRect(removeButton, corners, corners, p);
            drawButtonText("移除單字", canvas, removeButton, p);

        } else if (swipeMode == 2) {

            p.setColor(Color.LTGRAY);
            canvas.drawRoundRect(removeButton, corners, corners, p);
            drawButtonText("移除單字", canvas, removeButton, p);

        }

        // Cleared first, so a GONE state, or a right-side reveal in a mode outside 0 to 2, leaves
        // no tappable area; a left-side reveal always gets leftButton.
        swipeRect = null;

        //設定 swipeRect
        if ( swipeState == SwipeState.LEFT_VISIBLE )
            swipeRect = leftButton;
        else if ( swipeState == SwipeState.RIGHT_VISIBLE )
            if (swipeMode == 0) {
                swipeRect = rightButton;
            } else if (swipeMode == 1) {
                swipeRect = removeButton;
            } else if (swipeMode == 2) {
                swipeRect = removeButton;
            }
    }


    /**
     * Centers the label horizontally by its measured width. Adding half the text size to the
     * center y puts the baseline just below the middle, so the label sits roughly centered. The
     * call leaves the paint white, which is why each caller sets the button color again before
     * drawing.
     */
    private void drawButtonText(String buttonText,
                                Canvas canvas,
                                RectF button,
                                Paint p) {

        // 14 dp in pixels, for example 42 at density 3.0.
        float textSize = 14 * density;
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        p.setTextSize(textSize);

        float textWidth = p.measureText(buttonText);
        canvas.drawText(buttonText,
            button.centerX() - (textWidth / 2),
            button.centerY() + (textSize / 2),
            p);
    }

    /**
     * Paints nothing until onChildDraw has recorded a row, and nothing again after SwipeUpListener
     * clears it.
     */
    public void drawCurrentButtons(Canvas canvas) {
        if (currentViewHolder != null) {
            drawButtons(canvas, currentViewHolder);
        }
    }

    public RecyclerView.ViewHolder getCurrentViewHolder(){
        return currentViewHolder;
    }

    // Draws with the base class behaviour, ignoring the swipe button state.
    void drawChildDefault(Canvas canvas,
                          RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder,
                          float dX,
                          float dY,
                          int actionState,
                          boolean isCurrentlyActive) {
        // Lets SwipeUpListener skip the clamping in onChildDraw when it redraws the row closed
        // while swipeState is still set.
        super.onChildDraw(canvas,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive);
    }
}
