package tw.com.telbero.spell.Book;

//正確單字延遲執行
class ScrollToHighlightTask implements Runnable {
    final CorrectWordsClickListener listener;

    ScrollToHighlightTask(CorrectWordsClickListener listener) {this.listener = listener;}

    @Override
    public void run() {
        // This runs after a delay so the list has laid out. A value of -1 means no item is fully
        // visible; that case and an empty list are both skipped.
        int i = listener.activity.wordsLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (i > -1 && listener.activity.slToShow.size() > 0) {
            String wordToCompare = listener.activity.slToShow.get(i);
            int highlightIndex = 0;
            // Every slide entry equal to the visible word is highlighted and the rest are cleared.
            // highlightIndex ends at the last match, or 0 when nothing matches.
            for (int a = 0; a < listener.activity.slideWords.length; a++) {
                if (wordToCompare.equals(listener.activity.slideWords[a])) {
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
