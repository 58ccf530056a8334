package tw.com.telbero.spell.Intro;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Click listener that hides the activity's system UI and then dismisses the AlertDialog given at
 * construction, whichever view was clicked.
 */
class ExitCancelClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final IntroActivity activity;

    ExitCancelClickListener(IntroActivity introActivity, AlertDialog dialog) {
        this.activity = introActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.activity.hideSystemUi();
        this.dialog.dismiss();
    }
}
