/*
 * Click handler that closes the dialog it was built with when its view is tapped; the activity
 * reference is stored here but is not read.
 */
package tw.com.telbero.spell.Game;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final GameActivity activity;
    final AlertDialog dialog;

    DismissClickListener(final GameActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /*
        Close the dialog
    */
    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
    }
}
