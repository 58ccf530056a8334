/*
 * Switches the word board to the wrong-words tab when its button is clicked. It recolours and
 * reselects the three tab buttons and closes any swiped row. It points the six *ToShow fields at
 * the wrong lists and gives them to the adapter. Half a second later WrongWordsScrollTask
 * highlights the slide list, and an empty list opens the no-words dialog straight away.
 */
package tw.com.telbero.spell.Book;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import tw.com.telbero.spell.R;

//單字板按下錯誤單字
class WrongWordsClickListener implements View.OnClickListener {
    final BookActivity activity;

    WrongWordsClickListener(BookActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        Log.d(BookActivity.TAG, "錯誤單字");
        activity.correctButton.setTextColor(activity.getResources().getColor(R.color.wm_wild_blue_yonder));
        activity.wrongButton.setTextColor(Color.WHITE);
        activity.favoriteButton.setTextColor(activity.getResources().getColor(R.color.wm_wild_blue_yonder));
        // The open row belongs to the list being left, so it is closed before the data changes,
        // and the stored holder is then forgotten.
        activity.swipeCallback.clearView(activity.wordsRecyclerview, activity.swipeCallback.getCurrentViewHolder());
        activity.swipeCallback.clearCurrentViewHolder();
        // 1 marks the wrong tab, where WordSwipeCallback favourites a left-swiped word and removes
        // a right-swiped one from the wrong lists.
        activity.selectedTab = 1;
        activity.swipeCallback.setMode(activity.selectedTab);
        activity.correctButton.setSelected(false);
        activity.wrongButton.setSelected(true);
        activity.favoriteButton.setSelected(false);

        // The display fields reference wrongEnglish and its siblings directly, so a removal in
        // WordSwipeCallback changes what the adapter shows.
        activity.recyclerviewEngWordsToShow = activity.wrongEnglish;
        activity.meaningsToShow = activity.wrongMeanings;
        activity.voicesToShow = activity.wrongVoices;
        activity.slToShow = activity.wrongSl;
        activity.englishCToShow = activity.wrongEnglishC;
        activity.spellingsToShow = activity.wrongSpellings;
        activity.wordsAdapter.setWords(activity.recyclerviewEngWordsToShow, activity.meaningsToShow, activity.voicesToShow, activity.slToShow, activity.englishCToShow, activity.spellingsToShow);
        activity.wordsAdapter.notifyDataSetChanged();

        //先讓列表初始化完成再作下一步動作
        new Handler().postDelayed(new WrongWordsScrollTask(this), 500);

        // The posted scroll task checks slToShow's size, so with no wrong words only the dialog
        // takes effect.
        if (activity.recyclerviewEngWordsToShow.size() == 0) {
            activity.showNoWordsDialog();
        }

        Log.d(BookActivity.TAG, "recyclerviewEngWordsToShow size:" + activity.recyclerviewEngWordsToShow.size());
    }
}
