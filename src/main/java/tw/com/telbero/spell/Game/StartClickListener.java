/*
 * Forwards any click on its view to the activity's startGame.
 */
package tw.com.telbero.spell.Game;

import android.view.View;

class StartClickListener implements View.OnClickListener {
    final GameActivity activity;

    StartClickListener(GameActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.startGame();
    }
}
