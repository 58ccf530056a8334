/*
 * Runs 500 ms after the favourites tab is filled. It flags every slide word equal to the sl value
 * of the first fully visible word row and clears all other flags. It then scrolls the slide list
 * to the last match and refreshes the slide adapter.
 */
package tw.com.telbero.spell.Book;

//最愛單字延遲執行
class FavoriteWordsScrollTask implements Runnable {
    final FavoriteWordsClickListener listener;

    FavoriteWordsScrollTask(FavoriteWordsClickListener listener) {this.listener = listener;}

    @Override
    public void run() {
        int i = listener.activity.wordsLayoutManager.findFirstCompletelyVisibleItemPosition();
        // The position is -1 when no row is fully visible. Example: with slideWords {A, B, A} and
        // word A, the flags become true, false, true and the scroll goes to 2.
        if (i > -1 && listener.activity.slToShow.size() > 0) {
            String word = listener.activity.slToShow.get(i);
            int highlightIndex = 0;
            // highlightIndex keeps the last matching slide index, or 0 when nothing matches.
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
