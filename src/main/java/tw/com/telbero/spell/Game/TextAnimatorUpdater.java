/*
 * Shows each animated value as text in the given TextView, so an int animator counting 0 to 10
 * displays each number in turn.
 */
package tw.com.telbero.spell.Game;

import android.animation.ValueAnimator;
import android.widget.TextView;

class TextAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final GameActivity activity;
    final TextView textView;

    TextAnimatorUpdater(GameActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        textView.setText(animation.getAnimatedValue().toString());
    }
}
