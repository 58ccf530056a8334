/*
 * Called when the challenge dialog is cancelled; it reaches the lesson activity through the owning
 * click listener and calls its hideSystemUi.
 */
package tw.com.telbero.spell.Lesson;

import android.content.DialogInterface;

class ChallengeCancelListener implements DialogInterface.OnCancelListener {
    final ChallengeClickListener owner;

    ChallengeCancelListener(ChallengeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.activity.hideSystemUi();
    }
}
