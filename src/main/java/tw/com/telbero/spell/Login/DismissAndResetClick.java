package tw.com.telbero.spell.Login;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Button handler that restores immersive mode and then closes the dialog.
 */
class DismissAndResetClick implements View.OnClickListener {
    final LoginActivity activity;
    final AlertDialog dialog;

    DismissAndResetClick(LoginActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.hideSystemUi();
        dialog.dismiss();
    }
}
