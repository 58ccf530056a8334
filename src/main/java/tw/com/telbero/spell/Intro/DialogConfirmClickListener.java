package tw.com.telbero.spell.Intro;

import android.support.v7.app.l;
import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
    final l dialog;
    final IntroActivity activity;

    DialogConfirmClickListener(IntroActivity introActivity, l dialog) {
        this.activity = introActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The activity is told before the dialog closes. Any dismiss listener may then report a
        // second time.
        this.activity.onDialogDismissed();
        this.dialog.dismiss();
    }
}
