/*
 * Shows a rejected password on the form. Both fields are emptied and their hints turn red; the
 * username hint carries the wrong-password message and the password hint a short error word. It
 * reaches the views through the LoginCallback's activity, and since it changes views it must run
 * on the UI thread.
 */
package tw.com.telbero.spell.Login;

import android.graphics.Color;

class PasswordFailedRunnable implements Runnable {

    final LoginCallback callback;

    PasswordFailedRunnable(LoginCallback loginCallback) {
        this.callback = loginCallback;
    }

    @Override
    public void run() {
        callback.activity.usernameEditText.setText("");
        callback.activity.passwordEditText.setText("");
        callback.activity.usernameEditText.setHintTextColor(Color.RED);
        callback.activity.passwordEditText.setHintTextColor(Color.RED);

        callback.activity.usernameEditText.setHint("密碼不正確，請再試一次");
        callback.activity.passwordEditText.setHint("錯誤");
    }
}
