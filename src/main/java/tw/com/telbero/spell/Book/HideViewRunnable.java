package tw.com.telbero.spell.Book;

import android.view.View;

/**
 * Hides the activity's notice view and drops any animation still attached to it.
 */
class HideViewRunnable implements Runnable {

    final WordSwipeCallback owner;

    HideViewRunnable(WordSwipeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.noticeText.setVisibility(View.GONE);
        owner.activity.noticeText.clearAnimation();
    }
}
