/*
 * Forwards any click on its view to the activity's proceedToNext, whichever view it is.
 */
package tw.com.telbero.spell.Game;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final GameActivity activity;

    NextClickListener(GameActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.proceedToNext();
    }
}
