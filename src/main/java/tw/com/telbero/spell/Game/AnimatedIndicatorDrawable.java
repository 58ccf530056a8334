/*
 * Base for animated indicator drawables: subclasses supply the animators and the drawing, and this
 * class starts them lazily, restores their update listeners and tracks bounds. start() builds the
 * animator list once through createAnimators, then starts every animator unless the first is
 * already started. stop() ends started animators and strips all their update listeners, which is
 * why each start re-adds them from the updateListeners map. draw() passes one shared white,
 * filled, anti-aliased paint to drawContent.
 */
package tw.com.telbero.spell.Game;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AnimatedIndicatorDrawable extends Drawable implements Animatable {

    private boolean initialized;
    private ArrayList<ValueAnimator> animators;
    /**
     * Listeners are kept here because stopAnimators removes all update listeners from the
     * animators; startAnimators attaches them again from this map.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();
    private int alpha = 255;
    protected Rect bounds;
    private Paint paint = new Paint();
    /**
     * A shared zero-size placeholder keeps bounds non-null before the first onBoundsChange, so
     * width and height report 0 until then.
     */
    private final static Rect emptyRect = new Rect();

    public AnimatedIndicatorDrawable() {
        bounds = emptyRect;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    /**
     * Calls createAnimators at most once; if it returned null, initialized is still set and
     * animators stays null for good.
     */
    private void initAnimators() {
        if (!initialized) {
            animators = createAnimators();
            initialized = true;
        }
    }

    public abstract void drawContent(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> createAnimators();

    /**
     * Only the first animator is checked, because the loop returns on its first pass; an empty
     * list gives false.
     */
    private boolean isFirstStarted() {
        for (ValueAnimator a : animators) {
            return a.isStarted();
        }
        return false;
    }

    /**
     * Each animator gets its registered listener, if any, before start() is called on it.
     */
    private void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener listener = updateListeners.get(animator);
            if (listener != null) {
                animator.addUpdateListener(listener);
            }

            animator.start();
        }
    }

    /**
     * Skips a null list, null entries and animators not started; end() moves each to its final
     * value.
     */
    private void stopAnimators() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public int getBoundsWidth() {
        return bounds.width();
    }

    public void refresh() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        drawContent(canvas, paint);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public boolean isRunning() {
        // Like isFirstStarted, only the first animator decides, and an empty list reports false.
        // Before the first start(), animators is still null, which also reports false.
        if (animators == null) {
            return false;
        }
        for (ValueAnimator a : animators) {
            return a.isRunning();
        }
        return false;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // applyBounds copies the values into a new Rect, so later edits to the passed Rect do not
        // change the stored bounds.
        applyBounds(bounds);
    }

    /**
     * Start animations
     */
    @Override
    public void start() {
        initAnimators();

        // Covers a createAnimators that returned null.
        if (animators == null) {
            return;
        }

        // Stops a second start from restarting the animators and adding the same listeners again
        // while the first is still started.
        if (isFirstStarted()) {
            return;
        }

        startAnimators();

        // Requests a redraw so drawContent runs with the animators' new values.
        invalidateSelf();
    }

    /**
     * Stop animations
     */
    @Override
    public void stop() {
        stopAnimators();
    }

    /**
     * Takes effect at the next start(); an animator already running does not receive the listener
     * through this call.
     */
    public void putUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        updateListeners.put(animator, listener);
    }

    public void applyBounds(Rect bounds) {
        storeBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void storeBounds(int left, int top, int right, int bottom) {
        bounds = new Rect(left, top, right, bottom);
    }

    public int getBoundsHeight() {
        return bounds.height();
    }
}
