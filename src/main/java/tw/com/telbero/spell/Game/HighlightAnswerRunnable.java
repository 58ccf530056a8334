/*
 * Colors the whole of the activity's sentence text with the juniper color resource, shows it in
 * the sentence view and then resumes the game through continueGame.
 */
package tw.com.telbero.spell.Game;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import tw.com.telbero.spell.R;

class HighlightAnswerRunnable implements Runnable {
    final HighlightAnimationListener owner;

    HighlightAnswerRunnable(HighlightAnimationListener listener) {
        this.owner = listener;
    }

    public void run() {
        SpannableString spannableString = new SpannableString(this.owner.activity.sentenceText);
        // The span covers the full text.
        spannableString.setSpan(new ForegroundColorSpan(this.owner.activity.getResources().getColor(R.color.wm_juniper)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The view is set before continueGame is called, so the highlight is already shown when
        // the game carries on.
        this.owner.activity.sentenceView.setText(spannableString);
        this.owner.activity.continueGame();
    }
}
