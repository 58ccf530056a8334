/*
 * Click handler that dismisses the dialog it was built with; the challenge dialog attaches it to
 * the know button, and the dialog's dismiss listener then runs.
 */
package tw.com.telbero.spell.Lesson;

import android.support.v7.app.AlertDialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    final ChallengeClickListener owner;
    final AlertDialog dialog;

    CancelDialogListener(ChallengeClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
