/*
 * Shows a failed login on the form. Both fields are emptied and their hints turn red; the username
 * hint carries the login error message and the password hint a short error word. It reaches the
 * views through the LoginCallback's activity, and since it changes views it must run on the UI
 * thread.
 */
package tw.com.telbero.spell.Login;

import android.graphics.Color;

class LoginFailedRunnable implements Runnable {

    final LoginCallback callback;

    LoginFailedRunnable(LoginCallback loginCallback) {
        this.callback = loginCallback;
    }

    @Override
    public void run() {
        callback.activity.usernameEditText.setText("");
        callback.activity.passwordEditText.setText("");
        callback.activity.usernameEditText.setHintTextColor(Color.RED);
        callback.activity.passwordEditText.setHintTextColor(Color.RED);

        callback.activity.usernameEditText.setHint("登入錯誤，請再試一次");
        callback.activity.passwordEditText.setHint("錯誤");
    }
}
