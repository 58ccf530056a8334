package tw.com.telbero.spell.Intro;

import android.content.DialogInterface;

/**
 * Dismiss listener that hides the activity's system UI again and then calls dismiss on the same
 * dialog that fired the event.
 */
class DismissDialogListener implements DialogInterface.OnDismissListener {
    final IntroActivity activity;

    DismissDialogListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.hideSystemUi();
        dialogInterface.dismiss();
    }
}
