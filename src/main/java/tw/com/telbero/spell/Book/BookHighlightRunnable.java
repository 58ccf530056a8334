/*
 * Moves the book screen's highlight. It picks a row near activity.currentIndex to scroll the words
 * list to, and flashes the current row's background from the row colour to the highlight colour.
 * It then flags every slide word equal to the slToShow entry at the picked row and scrolls the
 * slide list to that word. It reads and writes BookActivity's fields directly and touches views,
 * which Android allows only on the main thread.
 */
package tw.com.telbero.spell.Book;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

import tw.com.telbero.spell.R;

class BookHighlightRunnable implements Runnable {
    final BookActivity activity;

    BookHighlightRunnable(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int firstVisibleItemIndex = activity.wordsLayoutManager.findFirstVisibleItemPosition();
        int nextIndex = activity.currentIndex;
        // If the first visible row is the current one, the next row is one step up, but it stops
        // at 0. If the first visible row is past the current one, it is also one step up, stopping
        // at 0 as well.
        if (firstVisibleItemIndex == activity.currentIndex) {
            if (firstVisibleItemIndex == 0) {
                nextIndex = 0;
            } else {
                nextIndex = activity.currentIndex - 1;
            }
        } else if (firstVisibleItemIndex > activity.currentIndex) {
            nextIndex = Math.max(activity.currentIndex - 1, 0);
        } else {
            // Here the first visible row lies above the current one, or is -1 when the layout
            // manager shows no rows. Example with 10 rows: current 9 stays 9, and current 4
            // becomes 5.
            if (activity.currentIndex == activity.recyclerviewEngWordsToShow.size() - 1) {
                nextIndex = activity.currentIndex;
            } else {
                if (activity.currentIndex == 0) {
                    nextIndex = activity.currentIndex;
                } else {
                    nextIndex = activity.currentIndex + 1;
                }
            }
        }

        // findViewByPosition returns null when the current row is not laid out, so an off-screen
        // row gets no flash, but the scrolling and slide update below still run.
        View currentItemView = activity.wordsLayoutManager.findViewByPosition(activity.currentIndex);
        if(currentItemView!=null){
            LinearLayout lytWordAndSentence = (LinearLayout) currentItemView.findViewById(R.id.lyt_word_and_sentence);
            int highlightColor = activity.getResources().getColor(R.color.wm_victoria);
            // Animates through setBackgroundColor over 200 ms and ends on the highlight colour,
            // which stays after the animation.
            ObjectAnimator anim = ObjectAnimator.ofInt(lytWordAndSentence, "backgroundColor", new int[]{activity.getResources().getColor(R.color.book_row_background), highlightColor}).setDuration(200L);
            // ArgbEvaluator blends each colour channel on its own. The default int evaluator would
            // treat the packed ARGB value as one number and pass through unrelated colours.
            anim.setEvaluator(new ArgbEvaluator());
            anim.start();
        }

        // Only the scroll target uses nextIndex; the flash above uses currentIndex itself.
        activity.wordsRecyclerview.scrollToPosition(nextIndex);
        // nextIndex has to be a valid index into slToShow.
        String currentWordString = activity.slToShow.get(nextIndex);
        int highLightWordIndex = 0;
        // slideHighlights must be at least as long as slideWords. Each equal word is set true and
        // every other word false, and highLightWordIndex ends on the last match, or 0 when none
        // match. Example: {"go","up","go"} with word "go" gives {true,false,true} and index 2.
        for (int i = 0; i < activity.slideWords.length; i++) {
            if (currentWordString.equals(activity.slideWords[i])) {
                activity.slideHighlights[i] = true;
                highLightWordIndex = i;
            } else {
                activity.slideHighlights[i] = false;
            }
        }
        activity.slideRecyclerview.scrollToPosition(highLightWordIndex);
        // setSelection receives the flag array, and notifyDataSetChanged then rebinds the slide
        // rows so the new flags are drawn.
        activity.slideAdapter.setSelection(activity.slideHighlights);
        activity.slideAdapter.notifyDataSetChanged();
    }
}
