package tw.com.telbero.spell.Intro;

import android.content.DialogInterface;

/**
 * Cancel listener that only calls hideSystemUi on the activity, so system UI is hidden again after
 * the dialog it watches is cancelled.
 */
class DialogCancelHandler implements DialogInterface.OnCancelListener {
    final IntroActivity activity;

    DialogCancelHandler(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void onCancel(DialogInterface dialogInterface) {
        this.activity.hideSystemUi();
    }
}
