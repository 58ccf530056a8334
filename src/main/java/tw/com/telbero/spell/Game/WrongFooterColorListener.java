/*
 * Update listener with the same body as FooterColorListener: each frame puts the animated Integer
 * color on the footer's GradientDrawable background.
 */
package tw.com.telbero.spell.Game;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

class WrongFooterColorListener implements ValueAnimator.AnimatorUpdateListener {
    final GameActivity activity;

    WrongFooterColorListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((GradientDrawable) this.activity.footerView.getBackground()).setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
