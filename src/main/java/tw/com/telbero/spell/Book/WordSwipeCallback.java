/*
 * Handles swipes on word rows by the activity's selectedTab (0 correct, 1 wrong, 2 favourite). A
 * right swipe on the correct tab or a left swipe on the wrong tab adds the word to
 * newFavoriteWords and shows a notice. On the wrong and favourite tabs, a right swipe instead
 * removes the row from that tab's six parallel lists and records the word as removed. The edited
 * lists are then handed back to the adapter.
 */
package tw.com.telbero.spell.Book;

import android.os.Handler;

import java.util.ArrayList;

//左右滑動字卡的類別
class WordSwipeCallback extends SwipeActions {
    final BookActivity activity;

    WordSwipeCallback(BookActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLeftSwipe(int pos) {
        //錯誤單字
        if (activity.selectedTab == 1) {
            // Only letters and underscores are kept, so "go (v.)" is stored as "gov", the same
            // form that FavoriteWordsClickListener compares against.
            String word = activity.recyclerviewEngWordsToShow.get(pos).replaceAll("[^A-Za-z_]", "");//只保留英文字母與底線
            activity.noticeText.setText(word + "\n" + "已新增至最愛");
            activity.showNotice(activity.noticeText);
            new Handler().postDelayed(new HideViewRunnable(this), 1000);
            // The contains check keeps newFavoriteWords free of duplicates when the same word is
            // swiped again.
            if (!activity.newFavoriteWords.contains(word)) { activity.newFavoriteWords.add(word); }
        }
    }


    @Override
    public void onRightSwipe(int pos) {
        //正確單字
        if (activity.selectedTab == 0) {
            String word = activity.recyclerviewEngWordsToShow.get(pos).replaceAll("[^A-Za-z_]", "");
            activity.noticeText.setText(word + "\n" + "已新增至最愛");
            activity.showNotice(activity.noticeText);
            new Handler().postDelayed(new HideOverlayRunnable(this), 1000);
            if (!activity.newFavoriteWords.contains(word)) { activity.newFavoriteWords.add(word); }
        } else if (activity.selectedTab == 1) {
            // pos indexes the shown list, which on this tab is wrongEnglish itself, so the same
            // pos addresses all six wrong lists.
            String word = activity.recyclerviewEngWordsToShow.get(pos).replaceAll("[^A-Za-z_]", "");
            //記錄被移出錯誤單字的單字
            activity.removedWrongWords.add(word);
            // The six lists are parallel, so all six drop the entry at pos.
            activity.wrongEnglish.remove(pos);
            activity.wrongMeanings.remove(pos);
            activity.wrongVoices.remove(pos);
            activity.wrongSl.remove(pos);
            activity.wrongEnglishC.remove(pos);
            activity.wrongSpellings.remove(pos);


            // The lists were edited in place; reassigning and notifying makes the adapter redraw
            // without the removed row.
            activity.recyclerviewEngWordsToShow = activity.wrongEnglish;
            activity.meaningsToShow = activity.wrongMeanings;
            activity.voicesToShow = activity.wrongVoices;
            activity.slToShow = activity.wrongSl;
            activity.englishCToShow = activity.wrongEnglishC;
            activity.spellingsToShow = activity.wrongSpellings;
            activity.wordsAdapter.setWords(activity.recyclerviewEngWordsToShow, activity.meaningsToShow, activity.voicesToShow, activity.slToShow, activity.englishCToShow, activity.spellingsToShow);
            activity.wordsAdapter.notifyDataSetChanged();
        } else if (activity.selectedTab == 2) {
            //將單字移出最愛
            String word = activity.recyclerviewEngWordsToShow.get(pos).replaceAll("[^A-Za-z_]", "");
            //記錄被移出最愛的單字
            if (!activity.removedFavoriteWords.contains(word)) { activity.removedFavoriteWords.add(word); }
            //從新增的最愛單字中移除此單字
            ArrayList<String> removedFavoriteRightWords = new ArrayList<>();
            // Every copy of the word is collected so that the favourites tab does not append it
            // again from newFavoriteWords on its next rebuild.
            for (String favoritePassedWord : activity.newFavoriteWords) {
                if (favoritePassedWord.equals(word)) {
                    removedFavoriteRightWords.add(favoritePassedWord);
                }
            }
            activity.newFavoriteWords.removeAll(removedFavoriteRightWords);

            //列表的整理
            activity.favEnglish.remove(pos);
            activity.favMeanings.remove(pos);
            activity.favVoices.remove(pos);
            activity.favSl.remove(pos);
            activity.favEnglishC.remove(pos);
            activity.favSpellings.remove(pos);

            // The same six lists are given back to the adapter so the removed favourite disappears
            // from the board.
            activity.recyclerviewEngWordsToShow = activity.favEnglish;
            activity.meaningsToShow = activity.favMeanings;
            activity.voicesToShow = activity.favVoices;
            activity.slToShow = activity.favSl;
            activity.englishCToShow = activity.favEnglishC;
            activity.spellingsToShow = activity.favSpellings;
            activity.wordsAdapter.setWords(activity.recyclerviewEngWordsToShow, activity.meaningsToShow, activity.voicesToShow, activity.slToShow, activity.englishCToShow, activity.spellingsToShow);
            activity.wordsAdapter.notifyDataSetChanged();
        }
    }
}
