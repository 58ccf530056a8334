/*
 * Form reset that PendingCourseLoginCallback.onFailure posts to the UI thread when the request got
 * no response at all, with a login-error retry hint.
 */
package tw.com.telbero.spell.Login;

import android.graphics.Color;

class LoginFailureReset implements Runnable {
    final PendingCourseLoginCallback owner;

    LoginFailureReset(PendingCourseLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Text must be empty for the hints to show.
        owner.activity.usernameEditText.setText("");
        owner.activity.passwordEditText.setText("");
        owner.activity.usernameEditText.setHintTextColor(Color.RED);
        owner.activity.passwordEditText.setHintTextColor(Color.RED);
        owner.activity.usernameEditText.setHint("登入錯誤，請再試一次");
        owner.activity.passwordEditText.setHint("錯誤");
    }
}
