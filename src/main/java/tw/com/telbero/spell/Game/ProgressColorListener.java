/*
 * Applies each frame's animated color to the progress view's background. It expects a
 * GradientDrawable background and an animator that yields Integer values.
 */
package tw.com.telbero.spell.Game;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

class ProgressColorListener implements ValueAnimator.AnimatorUpdateListener {
    final GameActivity activity;

    ProgressColorListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((GradientDrawable) this.activity.progressView.getBackground()).setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
