/*
 * Next-button handler that hides the explanation text first and then advances the game with
 * proceedToNext.
 */
package tw.com.telbero.spell.Game;

import android.view.View;

class NextButtonListener implements View.OnClickListener {
    final GameActivity activity;

    NextButtonListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onClick(View view) {
        this.activity.explanationText.setVisibility(View.GONE);
        this.activity.proceedToNext();
    }
}
