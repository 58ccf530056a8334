package tw.com.telbero.spell.Book;

import android.view.View;

/**
 * Does the same as HideViewRunnable: hides the notice view and clears its animation.
 */
class HideOverlayRunnable implements Runnable {

    final WordSwipeCallback owner;

    HideOverlayRunnable(WordSwipeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.noticeText.setVisibility(View.GONE);
        owner.activity.noticeText.clearAnimation();
    }
}
