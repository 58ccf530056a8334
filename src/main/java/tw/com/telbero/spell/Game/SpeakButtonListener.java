/*
 * Starts speech recognition only in speak mode, yet makes the tapped view unclickable in every
 * mode.
 */
package tw.com.telbero.spell.Game;

import android.view.View;

class SpeakButtonListener implements View.OnClickListener {
    final GameActivity activity;

    SpeakButtonListener(GameActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (activity.gameMode.equals("speak")) {
            activity.startSpeakRecognition();
        }
        v.setClickable(false);
    }
}
