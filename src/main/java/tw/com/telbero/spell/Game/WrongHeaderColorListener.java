/*
 * Update listener with the same body as HeaderColorListener: each frame writes the animated
 * Integer color into the header's GradientDrawable background.
 */
package tw.com.telbero.spell.Game;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

class WrongHeaderColorListener implements ValueAnimator.AnimatorUpdateListener {
    final GameActivity activity;

    WrongHeaderColorListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((GradientDrawable) this.activity.headerView.getBackground()).setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
