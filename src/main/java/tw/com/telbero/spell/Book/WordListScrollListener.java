/*
 * Tracks scrolling of the word list and, when a user drag comes to rest, highlights the slide
 * entries matching the first fully visible word. DRAGGING sets the activity's isUserScrolling flag
 * and IDLE consumes it, so a scroll that did not begin with a drag leaves the highlight alone.
 */
package tw.com.telbero.spell.Book;

import android.support.v7.widget.RecyclerView;

//滾動事件
class WordListScrollListener extends RecyclerView.OnScrollListener {
    final BookActivity activity;

    WordListScrollListener(BookActivity activity) { this.activity = activity; }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            //停止在某個位置
            case RecyclerView.SCROLL_STATE_IDLE:
                if (activity.isUserScrolling){
                    int i = activity.wordsLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // If no row is fully visible, the flag stays set, so the next idle state tries
                    // again.
                    if (i > -1){
                        //取得目前完整顯示的第一個單字，並標示在下方列表
                        String word = activity.slToShow.get(i);
                        int highlightIndex = 0;
                        // highlightIndex ends at the last matching slide index, or 0 if none matches.
                        for (int a=0; a<activity.slideWords.length; a++){
                            if (word.equals(activity.slideWords[a])){
                                activity.slideHighlights[a] = true;
                                highlightIndex = a;
                            }else{
                                activity.slideHighlights[a] = false;
                            }
                        }
                        // With slideWords {A, B, A} and word A, the flags become true, false, true
                        // and the slide list scrolls to position 2, the last match.
                        activity.slideRecyclerview.scrollToPosition(highlightIndex);
                        activity.slideAdapter.setSelection(activity.slideHighlights);
                        activity.slideAdapter.notifyDataSetChanged();
                        // The flag is reset only after a highlight, so each drag produces at most
                        // one update.
                        activity.isUserScrolling=false;
                    }
                }
                break;

            //拖動
            case RecyclerView.SCROLL_STATE_DRAGGING:
                activity.isUserScrolling=true;
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
