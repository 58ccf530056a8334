/*
 * Animation that pushes the left panel's right margin and the right panel's left margin out to
 * 800, starting from the margins given at construction. Each frame interpolates linearly between
 * start and target using the frame fraction, then reapplies the layout params so the panels move.
 */
package tw.com.telbero.spell.Game;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class GameStartSlideOffScreenAnimation extends Animation {
    final GameActivity activity;

    final int startRightMargin;

    final int startLeftMargin;

    GameStartSlideOffScreenAnimation(GameActivity gameActivity, int startRight, int startLeft) {
        this.activity = gameActivity;
        this.startRightMargin = startRight;
        this.startLeftMargin = startLeft;
    }

    // Moves both panels' margins from their start values towards 800
    protected void applyTransformation(float f, Transformation transformation) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.activity.leftPanel.getLayoutParams();
        // Example: a start of 200 at fraction 0.5 gives 200 + (int)(600 * 0.5) = 500; at fraction
        // 1 the margin is exactly 800.
        marginLayoutParams.rightMargin = this.startRightMargin + ((int) (((float) (800 - this.startRightMargin)) * f));
        this.activity.leftPanel.setLayoutParams(marginLayoutParams);
        marginLayoutParams = (ViewGroup.MarginLayoutParams) this.activity.rightPanel.getLayoutParams();
        marginLayoutParams.leftMargin = this.startLeftMargin + ((int) (((float) (800 - this.startLeftMargin)) * f));
        this.activity.rightPanel.setLayoutParams(marginLayoutParams);
    }
}
