/*
 * Runs a two-dot exercise in which the player drags a finger from the dot labelled "Mi" to the dot
 * labelled "ss". Touch events on the UI thread build selectedPath and show the joined syllables in
 * the parent's tv_answer. Lifting the finger checks for "Miss": a match advances the IntroActivity
 * to step 3, anything else resets every dot. A separate thread, started by startThread and joined
 * by stopThread, redraws the surface in a loop from the same fields. Positions, hit rects and
 * label paint are set in onSizeChanged, so that must run before touches or drawing use them.
 */
package tw.com.telbero.spell.Intro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tw.com.telbero.spell.R;

public class IntroConnectDotsSurfaceView extends SurfaceView implements Runnable {

    /**
     * Measured in raw pixels, not dp. A move updates the drag-line end only if it shifts at least
     * this far on one axis.
     */
    private static float MIN_MOVE_DISTANCE = 4f;
    /**
     * The dp sizes are turned into pixels with the display density in the constructor. For
     * example, 40 dp at density 2.0 gives an 80 px dot radius.
     */
    private static int DOT_RADIUS_DP = 40;
    private static int TEXT_SIZE_DP = 24;
    private static int PADDING_DP = 5;

    private Context context;
    private SurfaceHolder surfaceHolder;
    private Thread drawThread;
    private Canvas canvas;
    private Paint dotPaint;
    private Paint linePaint;
    private Paint bgPaint;
    private Paint textPaint;
    private Path linePath = new Path();

    private Rect dot0Bounds;
    private Rect dot1Bounds;
    /**
     * Each dot has an enter and a leave timestamp. Whichever was stamped last shows whether the
     * finger's latest event was inside or outside that dot.
     */
    long dot1LeaveTime;
    long dot0EnterTime;
    long dot0LeaveTime;
    long dot1EnterTime;
    /**
     * The exercise is live only in state 2: only then are touches handled and dots drawn.
     * checkAnswer sets 3 on success.
     */
    private int gameState;
    DisplayMetrics displayMetrics ;
    float touchX;
    float touchY;
    TextView answerView;
    int textSizePx;
    int hitSlopPx;
    boolean hasStarted = false;
    boolean hasEnded = false;

    private int backgroundColor;
    private float lineStartX;
    private float anchorX;
    private float lineStartY;
    private float anchorY;
    /**
     * Marked volatile so the draw thread sees stopThread's false and leaves its loop.
     */
    private volatile boolean running;
    private int dotRadiusPx;
    /**
     * dotActive marks a dot on the path, which is drawn cyan. dotEnabled allows a dot to be
     * appended. dotPending marks an active dot the finger has since left.
     */
    private boolean[] dotEnabled;
    private boolean[] dotActive;
    private boolean[] dotPending;
    private boolean isTouchReleased;
    private List<Integer> selectedPath;
    private String[] syllables;
    private float[][] textPositions = new float[2][2];
    private int viewWidth;
    private int viewHeight;
    private float[][] dotPositions = new float[2][2];
    /**
     * Fractions of the view size. onSizeChanged scales them into the pixel coordinates held in
     * dotPositions.
     */
    private float[][] normalizedPositions;

    public IntroConnectDotsSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Dot 0 sits at 29% of the width and 55% of the height, which is (290, 1100) on a
        // 1000x2000 view.
        normalizedPositions = new float[][]{
                {0.29f, 0.55f},
                {0.72f, 0.5f}
        };

        // Index i labels dot i, so the path [0, 1] reads "Mi" + "ss" = "Miss".
        syllables = new String[]{"Mi", "ss"};

        bgPaint = new Paint(Paint.LINEAR_TEXT_FLAG);

        displayMetrics = getResources().getDisplayMetrics();
        dotRadiusPx = (int) (DOT_RADIUS_DP * displayMetrics.density);
        textSizePx = (int) (TEXT_SIZE_DP * displayMetrics.density);
        hitSlopPx = (int) (PADDING_DP * displayMetrics.density);

        this.context = context;

        surfaceHolder = getHolder();


        backgroundColor = ResourcesCompat.getColor(getResources(), R.color.wm_black, null);

        dotEnabled = new boolean[]{true, true};
        dotActive = new boolean[]{false, false};
        dotPending = new boolean[]{false, false};

        // The draw thread reads the path while the UI thread changes it, so both lock the list.
        selectedPath = Collections.synchronizedList(new ArrayList<Integer>());

        long now = System.currentTimeMillis();
        dot1LeaveTime = now;
        dot0LeaveTime = now;
        dot1EnterTime = now;
        dot0EnterTime = now;       

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.wm_cyan));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(30);      
    }

    /**
     * Centres each label on its dot. Align.CENTER handles x, and subtracting exactCenterY moves
     * the baseline so the glyphs' middle lands on the dot. For example, bounds with top -30 and
     * bottom 0 have centre -15, so the baseline goes 15 px below the dot centre. textPaint is
     * first created here.
     */
    private void initTextPositions() {
        Rect textBounds = new Rect();

        int textColor = getResources().getColor(R.color.wm_dove_gray);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSizePx);
        textPaint.setTextAlign(Paint.Align.CENTER);

        for (int i = 0; i < dotPositions.length; i++) {
            textPaint.getTextBounds(syllables[i], 0, syllables[i].length(), textBounds);

            textPositions[i][0] = dotPositions[i][0];
            textPositions[i][1] = dotPositions[i][1] - textBounds.exactCenterY();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        release();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Each new size recomputes dot pixels, then hit rects, then labels; the later steps read
        // the earlier results.
        viewWidth = w;
        viewHeight = h;

        for (int i = 0; i < normalizedPositions.length; i++) {
            dotPositions[i][0] = normalizedPositions[i][0] * viewWidth;
            dotPositions[i][1] = normalizedPositions[i][1] * viewHeight;
        }

        updateHitRects(w, h);

        initTextPositions();

    }

    public void setGameState(int state) {
        gameState = state;
    }

    /**
     * Each hit area is the square around the dot's circle. A touch in a corner just outside the
     * circle still counts as on the dot.
     */
    private void updateHitRects(int w, int h) {
        dot0Bounds = new Rect(
                (int) dotPositions[0][0] - dotRadiusPx,
                (int) dotPositions[0][1] - dotRadiusPx,
                (int) dotPositions[0][0] + dotRadiusPx,
                (int) dotPositions[0][1] + dotRadiusPx
        );

        dot1Bounds = new Rect(
                (int) dotPositions[1][0] - dotRadiusPx,
                (int) dotPositions[1][1] - dotRadiusPx,
                (int) dotPositions[1][0] + dotRadiusPx,
                (int) dotPositions[1][1] + dotRadiusPx
        );
    }

    /**
     * running is set before the thread starts, so the loop in run does not exit at once.
     */
    public void startThread() {
        running = true;
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In any other state, touches are consumed but ignored.
        if (gameState != 2)
            return true;

        // These locals shadow the touchX/touchY fields, which change only through trackTouch.
        float touchX = event.getX();
        float touchY = event.getY();
        // DOWN tests for a dot under the finger. MOVE does the same and also moves the drag-line
        // end. UP checks the finished path.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouchReleased = false;
                handleTouch(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouch(touchX, touchY);
                trackTouch(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                isTouchReleased = true;
                checkAnswer();
                break;
            default:
                break;
        }

        invalidate();
        return true;
    }

    /**
     * Ignores small jitter. Starting from (100,100), a move to (102,103) is dropped, while a move
     * to (104,101) is taken because x shifted 4.
     */
    private void trackTouch(float x, float y) {
        if (!isTouchReleased) {
            float diffX = Math.abs(x - touchX);
            float diffY = Math.abs(y - touchY);

            if (diffX >= MIN_MOVE_DISTANCE || diffY >= MIN_MOVE_DISTANCE) {
                touchX = x;
                touchY = y;
            }
        }
    }

    /**
     * Joins the syllables in path order. Only [0, 1] gives "Miss"; [1, 0] gives "ssMi" and a
     * single dot gives "Mi", and both of those reset every flag and clear the answer. The casts
     * require an IntroActivity context and a ConstraintLayout parent that holds tv_answer.
     */
    private void checkAnswer() {
        answerView = (TextView) ((ConstraintLayout) getParent()).findViewById(R.id.tv_answer);
        String answerText = "";
        for (int i = 0; i < selectedPath.size(); i++) {
            answerText += syllables[selectedPath.get(i)];
        }
        if (answerText.equals("Miss")) {
            gameState = 3;
            IntroActivity activity = (IntroActivity) context;
            activity.enterStep3();
        } else {
            selectedPath.clear();
            answerView.setText("");
            dotActive[0] = false;
            dotActive[1] = false;
            dotEnabled[0] = true;
            dotEnabled[1] = true;
            dotPending[0] = false;
            dotPending[1] = false;
        }
    }

    @Override
    public void run() {
        while (running) {
            // While the surface is invalid, no frame is drawn and the loop checks again.
            if (surfaceHolder.getSurface().isValid()) {
                canvas = surfaceHolder.lockCanvas();
                // The surface can go between the check and the lock; then there is no canvas.
                if (canvas == null) {
                    continue;
                }
                canvas.save();

                canvas.drawColor(backgroundColor);

                // Outside state 2, only the background colour is drawn.
                if (gameState == 2) {

                    drawDots();
                    drawSelectedLines();

                    if (!isTouchReleased && selectedPath.size() > 0) {
                        drawDragLine();
                    }

                    drawSyllables();

                    // Clearing the path after each frame keeps the drag line one fresh segment,
                    // rather than a trail of every earlier segment.
                    linePath.rewind();

                    canvas.restore();
                }

                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Every event tests the finger against both hit rects. Inside a rect stamps an enter time and
     * calls onDotEnter; outside stamps a leave time and calls onDotLeave.
     */
    private void handleTouch(float fingerX, float fingerY) {
        if (isTouchReleased)
            return;

        int x = (int) fingerX;
        int y = (int) fingerY;

        if (dot0Bounds.contains(x, y)) {
            dot0EnterTime = System.currentTimeMillis();
            onDotEnter(0, dot0EnterTime, dot0LeaveTime);
        } else {
            dot0LeaveTime = System.currentTimeMillis();
            onDotLeave(0, dot0EnterTime, dot0LeaveTime);
        }

        if (dot1Bounds.contains(x, y)) {
            dot1EnterTime = System.currentTimeMillis();
            onDotEnter(1, dot1EnterTime, dot1LeaveTime);
        } else {
            dot1LeaveTime = System.currentTimeMillis();
            onDotLeave(1, dot1EnterTime, dot1LeaveTime);
        }
    }

    /**
     * Runs on every event with the finger inside the dot, not just on entry. If the dot is already
     * on the path, nothing changes unless it is second to last, which means the finger went back.
     * A new enabled dot is appended and becomes the line start. For example, with path [0, 1] and
     * the finger back on dot 0, dot 1 is dropped, leaving [0].
     */
    private void onDotEnter(int idx, long enterTime, long leaveTime) {
        if (enterTime > leaveTime) {
            if (selectedPath.contains(idx)) {
                if (selectedPath.size() > 1 &&
                        selectedPath.get(selectedPath.size() - 2) == idx) {
                    // If the last touched dot matches the dot second to last in the path, it means
                    // someone is  dragging their finger  back into the previous dot, so remove the last
                    // item we added to the selected path array and reset all their states.
                    int lastSelectedDotIndex = selectedPath.get(selectedPath.size() - 1);
                    dotEnabled[lastSelectedDotIndex] = true;
                    dotPending[lastSelectedDotIndex] = false;
                    dotActive[lastSelectedDotIndex] = false;
                    selectedPath.remove(selectedPath.size() - 1);

                    // The step back required a size above 1, so at least one dot remains after the
                    // removal.
                    lastSelectedDotIndex = selectedPath.get(selectedPath.size() - 1);
                    lineStartX = dotPositions[lastSelectedDotIndex][0];
                    lineStartY = dotPositions[lastSelectedDotIndex][1];

                    anchorX = lineStartX;
                    anchorY = lineStartY;

                    dotPending[lastSelectedDotIndex] = false;
                }
            } else if (dotEnabled[idx]) {
                selectedPath.add(idx);
                dotActive[idx] = true;
                dotPending[idx] = false;

                lineStartX = dotPositions[idx][0];
                lineStartY = dotPositions[idx][1];

                anchorX = lineStartX;
                anchorY = lineStartY;
            }

            updateAnswerText();
        }
    }

    /**
     * Called on every event while the finger is outside the dot, not only at the moment it exits.
     */
    private void onDotLeave(int idx, long enterTime, long leaveTime) {
        if (enterTime < leaveTime) {
            // Re-enable the dot when the finger leaves it; a dot that is
            // currently active is also marked as "pending".
            if (dotActive[idx]) {
                dotPending[idx] = true;
            }

            dotEnabled[idx] = true;
        }
    }

    /**
     * Looks up tv_answer on each call and shows the joined syllables; for example, path [0] shows
     * "Mi".
     */
    private void updateAnswerText() {
        answerView = (TextView) ((ConstraintLayout) getParent()).findViewById(R.id.tv_answer);
        answerView.setVisibility(View.VISIBLE);
        String answerText = "";
        for (int i = 0; i < selectedPath.size(); i++) {
            answerText += syllables[selectedPath.get(i)];
        }
        answerView.setText(answerText);
    }

    /**
     * Dots on the path are drawn cyan; all others are drawn alto.
     */
    private void drawDots() {
        for (int i = 0; i < dotPositions.length; i++) {
            if (dotActive[i]) {
                dotPaint.setColor(getResources().getColor(R.color.wm_cyan));
            } else {
                dotPaint.setColor(getResources().getColor(R.color.wm_alto));
            }

            canvas.drawCircle(dotPositions[i][0], dotPositions[i][1], dotRadiusPx, dotPaint);
        }
    }

    private void drawSyllables() {
        for (int i = 0; i < dotActive.length; i++) {
            canvas.drawText(syllables[i], textPositions[i][0], textPositions[i][1], textPaint);
        }
    }

    /**
     * Zero coordinates count as not yet set, so no drag line appears before the first tracked move
     * and a line start.
     */
    private void drawDragLine() {
        if ((touchX != 0 || touchY != 0) && ((lineStartX != 0) || (lineStartY != 0))) {
            linePath.moveTo(lineStartX, lineStartY);
            linePath.lineTo(touchX, touchY);
            canvas.drawPath(linePath, linePaint);
        }
    }

    private void drawSelectedLines() {
        // Draws a line between each pair of consecutive dots on the path; it needs at least two.
        // The list is held for the whole loop, so a clear on lift cannot remove entries midway.
        synchronized (selectedPath) {
            if (selectedPath.size() > 1) {
                for (int i = 0; i < selectedPath.size() - 1; i++) {
                    canvas.drawLine(
                            dotPositions[selectedPath.get(i)][0], dotPositions[selectedPath.get(i)][1],
                            dotPositions[selectedPath.get(i + 1)][0], dotPositions[selectedPath.get(i + 1)][1],
                            linePaint
                    );
                }
            }
        }
    }

    private void release() {
    }

    /**
     * Waits for the draw thread to finish its current loop pass. startThread must have run first,
     * or drawThread is null.
     */
    public void stopThread() {
        running = false;
        try {
            drawThread.join();
        } catch (InterruptedException e) {
            // Do Nothing
        }
    }
}
