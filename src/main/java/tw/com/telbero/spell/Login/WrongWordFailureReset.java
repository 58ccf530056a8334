/*
 * Form reset for the activity reached through an AddWrongWordCallback's activity field; run() must
 * execute on the UI thread because it changes views.
 */
package tw.com.telbero.spell.Login;

import android.graphics.Color;

/**
 * Resets AddWrongWordCallback's form with the same red hints as WrongWordRejectedReset.
 */
class WrongWordFailureReset implements Runnable {
    final AddWrongWordCallback form;

    WrongWordFailureReset(AddWrongWordCallback form) {
        this.form = form;
    }

    @Override
    public void run() {
        // The fields are emptied so the "login error" and "error" hints show.
        form.activity.usernameEditText.setText("");
        form.activity.passwordEditText.setText("");
        form.activity.usernameEditText.setHintTextColor(Color.RED);
        form.activity.passwordEditText.setHintTextColor(Color.RED);
        form.activity.usernameEditText.setHint("登入錯誤，請再試一次");
        form.activity.passwordEditText.setHint("錯誤");
    }
}
