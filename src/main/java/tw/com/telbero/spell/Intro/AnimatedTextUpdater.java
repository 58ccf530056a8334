package tw.com.telbero.spell.Intro;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Animator listener that writes each animated value, turned into text with toString, into one
 * TextView, so the view shows the animator's current value on every frame.
 */
class AnimatedTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    final TextView textView;
    final IntroActivity activity;

    AnimatedTextUpdater(IntroActivity introActivity, TextView textView) {
        this.activity = introActivity;
        this.textView = textView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // An Integer value of 42 shows as "42"; a Float shows with its decimal part, such as
        // "42.0".
        this.textView.setText(animation.getAnimatedValue().toString());
    }
}
