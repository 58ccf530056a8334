/*
 * Speaks the sentence on tap, but only while the activity's gameMode is "sentence"; in any other
 * mode the tap does nothing.
 */
package tw.com.telbero.spell.Game;

import android.view.View;

class SentenceSpeakClickListener implements View.OnClickListener {
    final GameActivity activity;

    SentenceSpeakClickListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onClick(View view) {
        // Throws if gameMode is null.
        if (this.activity.gameMode.equals("sentence")) {
            this.activity.speakSentence();
        }
    }
}
