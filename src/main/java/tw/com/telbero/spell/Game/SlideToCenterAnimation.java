/*
 * Animation that brings the two panels back by shrinking the left panel's right margin and the
 * right panel's left margin from their start values to 0. The layout params are reapplied on every
 * frame.
 */
package tw.com.telbero.spell.Game;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class SlideToCenterAnimation extends Animation {
    final GameActivity activity;

    final int startRightMargin;

    final int startLeftMargin;

    SlideToCenterAnimation(GameActivity gameActivity, int startRight, int startLeft) {
        this.activity = gameActivity;
        this.startRightMargin = startRight;
        this.startLeftMargin = startLeft;
    }

    // Moves both panels' margins from their start values towards 0
    protected void applyTransformation(float f, Transformation transformation) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.activity.leftPanel.getLayoutParams();
        // Example: a start of 800 at fraction 0.75 gives 800 + (int)(-800 * 0.75) = 200, and
        // fraction 1 gives exactly 0.
        marginLayoutParams.rightMargin = this.startRightMargin + ((int) (((float) -this.startRightMargin) * f));
        this.activity.leftPanel.setLayoutParams(marginLayoutParams);
        marginLayoutParams = (ViewGroup.MarginLayoutParams) this.activity.rightPanel.getLayoutParams();
        marginLayoutParams.leftMargin = this.startLeftMargin + ((int) (((float) -this.startLeftMargin) * f));
        this.activity.rightPanel.setLayoutParams(marginLayoutParams);
    }
}
