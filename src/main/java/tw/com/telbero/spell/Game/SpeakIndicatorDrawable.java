/*
 * Draws five rounded bars, centred vertically, whose heights follow barScales, and animates them
 * with one endless animator per bar. createAnimators gives each bar a 900 ms cycle from full
 * height down to 0.3 and back, staggered by START_DELAYS so the outer pair starts 400 ms after the
 * middle bar. Each BarScaleListener stores its bar's scale and calls refresh, and drawContent uses
 * the stored scales on the next draw.
 */
package tw.com.telbero.spell.Game;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Five bars across the bounds that grow and shrink in turn, from the middle bar outwards.
 */
public class SpeakIndicatorDrawable extends AnimatedIndicatorDrawable {

    private static final int BAR_COUNT = 5;
    private static final long[] START_DELAYS = new long[] {400, 200, 0, 200, 400};

    /**
     * All bars are drawn at full height until their animators first update.
     */
    private float[] barScales = new float[] {1, 1, 1, 1, 1};
    private RectF barRect = new RectF();

    @Override
    public void drawContent(Canvas canvas, Paint paint) {
        // Bars and gaps share the width equally: 5 bars and 4 gaps make 9 slots.
        float slotWidth = getBoundsWidth() / (BAR_COUNT * 2 - 1f);
        float centerY = bounds.top + getBoundsHeight() / 2f;
        for (int i = 0; i < BAR_COUNT; i++) {
            float halfHeight = getBoundsHeight() / 2f * barScales[i];
            // Bars take the even slots: a width of 90 gives a slotWidth of 10, so bar i spans 20i
            // to 20i+10, and the last bar ends at 90.
            float left = bounds.left + i * 2 * slotWidth;
            barRect.set(left, centerY - halfHeight, left + slotWidth, centerY + halfHeight);
            canvas.drawRoundRect(barRect, slotWidth / 2, slotWidth / 2, paint);
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        for (int i = 0; i < BAR_COUNT; i++) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(900);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(START_DELAYS[i]);
            putUpdateListener(scaleAnim, new BarScaleListener(i));
            animators.add(scaleAnim);
        }
        return animators;
    }

    /**
     * Stores the animated scale of one bar and redraws.
     */
    private class BarScaleListener implements ValueAnimator.AnimatorUpdateListener {
        final int index;

        BarScaleListener(int index) {
            this.index = index;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            barScales[index] = (float) animation.getAnimatedValue();
            refresh();
        }
    }
}
