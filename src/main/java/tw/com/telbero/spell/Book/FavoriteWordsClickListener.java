/*
 * Switches the word board to the favourites tab and rebuilds the six favourite lists from scratch
 * on every click. Saved favourites come from the "myWords" preference as a semicolon-separated
 * string. Each correct word that matches a saved entry and was not removed in this session is
 * copied in first. Words favourited in this session are appended after them. The result becomes
 * the adapter's data, FavoriteWordsScrollTask highlights the slide list after 500 ms, and an empty
 * result opens the no-words dialog.
 */
package tw.com.telbero.spell.Book;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import tw.com.telbero.spell.R;

//單字板按下最愛單字
class FavoriteWordsClickListener implements View.OnClickListener {
    final BookActivity activity;

    FavoriteWordsClickListener(BookActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Log.d(BookActivity.TAG, "最愛單字");
        activity.correctButton.setTextColor(activity.getResources().getColor(R.color.wm_wild_blue_yonder));
        activity.wrongButton.setTextColor(activity.getResources().getColor(R.color.wm_wild_blue_yonder));
        activity.favoriteButton.setTextColor(Color.WHITE);
        activity.swipeCallback.clearView(activity.wordsRecyclerview, activity.swipeCallback.getCurrentViewHolder());
        activity.swipeCallback.clearCurrentViewHolder();
        activity.selectedTab = 2;
        activity.swipeCallback.setMode(activity.selectedTab);
        activity.correctButton.setSelected(false);
        activity.wrongButton.setSelected(false);
        activity.favoriteButton.setSelected(true);

        //取得儲存的最愛單字
        SharedPreferences settings = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);

        String favoriteWords = settings.getString("myWords", "");
        // A blank or whitespace-only value gives an empty list; otherwise the string is split on
        // ';', so "cat;dog" becomes [cat, dog].
        if (favoriteWords.trim().length() == 0) {
            activity.myWords = new ArrayList<>();
        } else {
            activity.myWords = new ArrayList<>(Arrays.asList(settings.getString("myWords", "").split(";")));
        }

        // The favourite lists are cleared in place, not replaced, so the same objects stay shared
        // with the *ToShow fields and with WordSwipeCallback, which removes rows from them.
        activity.favEnglish.clear();
        activity.favMeanings.clear();
        activity.favVoices.clear();
        activity.favSl.clear();
        activity.favEnglishC.clear();
        activity.favSpellings.clear();

        // The count comes from correctEnglishC, but every correct list is read at index i, so all
        // six correct lists must have the same length.
        int num = activity.correctEnglishC.size();
        Log.d(BookActivity.TAG, "//假如沒有全破關的話全部可顯示字要扣掉三個");
        Log.d(BookActivity.TAG, "mapPassedInt:" + activity.mapPassedInt);
        Log.d(BookActivity.TAG, "maxMapNum:" + activity.maxMapNum);
        for (int i = 0; i < num; i++) {
            // Only letters and underscores are kept, so an entry such as "ice-cream (n.)" compares
            // as "icecreamn".
            String word = activity.correctEnglish.get(i).replaceAll("[^A-Za-z_]", "");
            // A word saved twice in myWords adds its row twice, because each matching entry
            // appends.
            for (String favoriteWord : activity.myWords) {
                //在最愛列表中，且未被移出最愛的單字
                if (favoriteWord.equals(word) && !activity.removedFavoriteWords.contains(favoriteWord)) {
                    String meaning = activity.correctMeanings.get(i);
                    String voice = activity.correctVoices.get(i);
                    String sl = activity.correctSl.get(i);
                    String english = activity.correctEnglish.get(i);
                    String english_c = activity.correctEnglishC.get(i);
                    String spelling = activity.correctSpellings.get(i);
                    activity.favEnglish.add(english);
                    activity.favMeanings.add(meaning);
                    activity.favVoices.add(voice);
                    activity.favSl.add(sl);
                    activity.favEnglishC.add(english_c);
                    activity.favSpellings.add(spelling);
                }
            }
        }

        //移除已存在於最愛列表的新增單字
        ArrayList<String> removedFavoriteRightWords = new ArrayList<>();
        // A new favourite that is already saved and not removed would otherwise be added twice:
        // once by the loop above and once by the loop below.
        for (String favoritePassedWord : activity.newFavoriteWords) {
            for (String favoriteWord : activity.myWords) {
                if (favoritePassedWord.equals(favoriteWord) && !activity.removedFavoriteWords.contains(favoritePassedWord)) {
                    removedFavoriteRightWords.add(favoriteWord);
                }
            }
        }
        // Matches are collected first and removed after the loops, because removing from
        // newFavoriteWords while iterating it would throw ConcurrentModificationException.
        activity.newFavoriteWords.removeAll(removedFavoriteRightWords);

        //加入新增至最愛的單字
        for (int a = 0; a < activity.correctEnglish.size(); a++) {
            String word = activity.correctEnglish.get(a).replaceAll("[^A-Za-z_]", "");
            for (String rightWord : activity.newFavoriteWords) {
                if (rightWord.equals(word)) {
                    String meaning = activity.correctMeanings.get(a);
                    String voice = activity.correctVoices.get(a);
                    String sl = activity.correctSl.get(a);
                    String english = activity.correctEnglish.get(a);
                    String english_c = activity.correctEnglishC.get(a);
                    String spelling = activity.correctSpellings.get(a);
                    activity.favEnglish.add(english);
                    activity.favMeanings.add(meaning);
                    activity.favVoices.add(voice);
                    activity.favSl.add(sl);
                    activity.favEnglishC.add(english_c);
                    activity.favSpellings.add(spelling);
                }
            }
        }
        // The display fields now reference the favourite lists themselves, so later swipe removals
        // on those lists show directly.
        activity.recyclerviewEngWordsToShow = activity.favEnglish;
        activity.meaningsToShow = activity.favMeanings;
        activity.voicesToShow = activity.favVoices;
        activity.slToShow = activity.favSl;
        activity.englishCToShow = activity.favEnglishC;
        activity.spellingsToShow = activity.favSpellings;
        activity.wordsAdapter.setWords(activity.recyclerviewEngWordsToShow, activity.meaningsToShow, activity.voicesToShow, activity.slToShow, activity.englishCToShow, activity.spellingsToShow);
        activity.wordsAdapter.notifyDataSetChanged();

        //先讓列表初始化完成再作下一步動作
        new Handler().postDelayed(new FavoriteWordsScrollTask(this), 500);

        // With no favourites, the posted scroll task finds slToShow empty and skips its update, so
        // only the dialog appears.
        if (activity.recyclerviewEngWordsToShow.size() == 0) {
            activity.showNoWordsDialog();
        }

        Log.d(BookActivity.TAG, "recyclerviewEngWordsToShow size:" + activity.recyclerviewEngWordsToShow.size());
    }
}
