/*
 * Switches the word board to the correct-words tab when its button is clicked. It recolours and
 * reselects the three tab buttons and closes any swiped row through the shared swipe callback. It
 * then points the activity's six *ToShow fields at the correct lists and gives them to the words
 * adapter. Half a second later ScrollToHighlightTask highlights the matching slide entry, and an
 * empty list opens the no-words dialog straight away.
 */
package tw.com.telbero.spell.Book;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import tw.com.telbero.spell.R;

//單字板按下正確單字
class CorrectWordsClickListener implements View.OnClickListener {
    final BookActivity activity;

    CorrectWordsClickListener(BookActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Log.d(BookActivity.TAG, "正確單字");
        activity.correctButton.setTextColor(Color.WHITE);
        activity.wrongButton.setTextColor(activity.getResources().getColor(R.color.wm_wild_blue_yonder));
        activity.favoriteButton.setTextColor(activity.getResources().getColor(R.color.wm_wild_blue_yonder));
        // The open row belongs to the list being left, so it is closed before the adapter gets new
        // data, and the stored holder is then forgotten.
        activity.swipeCallback.clearView(activity.wordsRecyclerview, activity.swipeCallback.getCurrentViewHolder());
        activity.swipeCallback.clearCurrentViewHolder();
        // 0 marks the correct tab; setMode, WordSwipeCallback and DialogCourseClickListener all
        // branch on this value.
        activity.selectedTab = 0;
        activity.swipeCallback.setMode(activity.selectedTab);
        activity.correctButton.setSelected(true);
        activity.wrongButton.setSelected(false);
        activity.favoriteButton.setSelected(false);

        activity.recyclerviewEngWordsToShow = activity.correctEnglish;
        activity.meaningsToShow = activity.correctMeanings;
        activity.voicesToShow = activity.correctVoices;
        activity.slToShow = activity.correctSl;
        activity.englishCToShow = activity.correctEnglishC;
        activity.spellingsToShow = activity.correctSpellings;
        activity.wordsAdapter.setWords(activity.recyclerviewEngWordsToShow, activity.meaningsToShow, activity.voicesToShow, activity.slToShow, activity.englishCToShow, activity.spellingsToShow);
        activity.wordsAdapter.notifyDataSetChanged();

        new Handler().postDelayed(new ScrollToHighlightTask(this), 500); //先讓列表初始化完成再作下一步動作

        // The delayed scroll task is already posted, but with an empty list it does nothing
        // because it checks slToShow's size first.
        if (activity.recyclerviewEngWordsToShow.size() == 0) {
            activity.showNoWordsDialog();
        }

        Log.d(BookActivity.TAG, "recyclerviewEngWordsToShow size:" + activity.recyclerviewEngWordsToShow.size());
    }
}
