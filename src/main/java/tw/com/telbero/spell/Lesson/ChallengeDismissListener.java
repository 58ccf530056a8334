/*
 * Runs whenever the challenge dialog is dismissed, whether by a click on its layout, by the know
 * button or by a cancel, and calls the lesson activity's hideSystemUi.
 */
package tw.com.telbero.spell.Lesson;

import android.content.DialogInterface;

class ChallengeDismissListener implements DialogInterface.OnDismissListener {

    final ChallengeClickListener owner;

    ChallengeDismissListener(ChallengeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.hideSystemUi();
    }
}
