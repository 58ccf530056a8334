/*
 * Recolours optionButton3's background on every frame of a ValueAnimator, using the frame's
 * animated value as an int colour.
 */
package tw.com.telbero.spell.Game;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final GameActivity activity;

    BackgroundColorUpdater(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the button's background to be a GradientDrawable, and setColor changes
        // that drawable in place.
        GradientDrawable bgShape = (GradientDrawable)activity.optionButton3.getBackground();
        bgShape.setColor((Integer)animation.getAnimatedValue());
    }
}
