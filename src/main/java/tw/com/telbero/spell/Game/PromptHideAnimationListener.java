package tw.com.telbero.spell.Game;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the prompt fade-out by hiding the prompt text and starting the side-prompt margin
 * animation.
 */
class PromptHideAnimationListener implements Animation.AnimationListener {
    final ListenSurfaceView view;

    PromptHideAnimationListener(final ListenSurfaceView view) {
        this.view = view;
    }

    /*
        At the end of the animation, hide the text and animate the side prompts
    */
    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.promptText.setVisibility(View.INVISIBLE);
        this.view.animatePromptMargins();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
