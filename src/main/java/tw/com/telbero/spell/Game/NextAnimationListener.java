/*
 * Moves the game to the next item as soon as an animation finishes by calling proceedToNext. Start
 * and repeat events do nothing.
 */
package tw.com.telbero.spell.Game;

import android.view.animation.Animation;

class NextAnimationListener implements Animation.AnimationListener {
    final GameActivity activity;

    NextAnimationListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.proceedToNext();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
