/*
 * Update listener with the same body as SideColorListener: each frame colors the side view's
 * GradientDrawable background with the animated Integer.
 */
package tw.com.telbero.spell.Game;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

class WrongSideColorListener implements ValueAnimator.AnimatorUpdateListener {
    final GameActivity activity;

    WrongSideColorListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((GradientDrawable) this.activity.sideView.getBackground()).setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
