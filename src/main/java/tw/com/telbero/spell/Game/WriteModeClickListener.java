/*
 * Restarts the writing exercise through redoWriting on a tap; in any mode other than "write" the
 * tap does nothing.
 */
package tw.com.telbero.spell.Game;

import android.view.View;

class WriteModeClickListener implements View.OnClickListener {
    final GameActivity activity;

    WriteModeClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // only reacts while in write mode
        if (activity.gameMode.equals("write")) {
            activity.redoWriting();
        }
    }
}
