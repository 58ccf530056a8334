/*
 * Click handler that dismisses its dialog; the challenge dialog attaches it to the whole layout,
 * so a tap on the layout outside its buttons closes the dialog.
 */
package tw.com.telbero.spell.Lesson;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final ChallengeClickListener owner;
    final AlertDialog dialog;

    DismissDialogListener(ChallengeClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
