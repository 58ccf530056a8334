/*
 * Sets the notice text view to GONE, which also frees its layout space, and clears any animation
 * still attached to it.
 */
package tw.com.telbero.spell.Book;

import android.view.View;

class HideNoticeTask implements Runnable {
    final BookActivity activity;

    HideNoticeTask(BookActivity activity) {this.activity = activity;}

    @Override
    public void run() {
        activity.noticeText.setVisibility(View.GONE);
        activity.noticeText.clearAnimation();
    }
}
