/*
 * Runs 500 ms after the wrong-words tab is filled. It flags every slide word equal to the sl value
 * of the first fully visible word row and clears the rest. It then scrolls the slide list to the
 * last match and refreshes the slide adapter.
 */
package tw.com.telbero.spell.Book;

//錯誤單字延遲執行
class WrongWordsScrollTask implements Runnable {
    final WrongWordsClickListener listener;

    WrongWordsScrollTask(WrongWordsClickListener listener) {this.listener = listener;}

    @Override
    public void run() {
        // A result of -1 means no row is fully visible, and an empty list has nothing to read, so
        // both cases skip the update.
        int i = listener.activity.wordsLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (i > -1 && listener.activity.slToShow.size() > 0) {
            String word = listener.activity.slToShow.get(i);
            int highlightIndex = 0;
            // highlightIndex keeps the last matching slide index, or 0 if no slide word matches.
            for (int a = 0; a < listener.activity.slideWords.length; a++) {
                if (word.equals(listener.activity.slideWords[a])) {
                    listener.activity.slideHighlights[a] = true;
                    highlightIndex = a;
                } else {
                    listener.activity.slideHighlights[a] = false;
                }
            }
            listener.activity.slideRecyclerview.scrollToPosition(highlightIndex);
            listener.activity.slideAdapter.setSelection(listener.activity.slideHighlights);
            listener.activity.slideAdapter.notifyDataSetChanged();
        }
    }
}
