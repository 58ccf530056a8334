package tw.com.telbero.spell.Login;

import android.view.View;

/**
 * Button handler that clears the login fields and then closes the dialog.
 */
class DismissAndResetClick implements View.OnClickListener {
    final LoginActivity activity;
    final android.support.v7.app.l dialog;

    DismissAndResetClick(LoginActivity activity, android.support.v7.app.l dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.resetLoginFields();
        dialog.dismiss();
    }
}
