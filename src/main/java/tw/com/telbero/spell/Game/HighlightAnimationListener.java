/*
 * Waits one second after an animation ends and then runs HighlightAnswerRunnable, which colors the
 * sentence and continues the game. Start and repeat events are ignored.
 */
package tw.com.telbero.spell.Game;

import android.os.Handler;
import android.view.animation.Animation;

class HighlightAnimationListener implements Animation.AnimationListener {
    final GameActivity activity;

    HighlightAnimationListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(new HighlightAnswerRunnable(this), 1000);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
