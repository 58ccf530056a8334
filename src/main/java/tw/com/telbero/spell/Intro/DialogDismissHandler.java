package tw.com.telbero.spell.Intro;

import android.content.DialogInterface;

/**
 * Dismiss listener that only calls hideSystemUi on the activity, so system UI is hidden again
 * whenever the watched dialog closes.
 */
class DialogDismissHandler implements DialogInterface.OnDismissListener {
    final IntroActivity activity;

    DialogDismissHandler(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.hideSystemUi();
    }
}
