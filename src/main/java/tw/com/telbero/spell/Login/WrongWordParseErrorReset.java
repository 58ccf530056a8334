/*
 * Runs on the UI thread when a wrong-word reply fails to parse: it empties both login fields and
 * replaces their hints with red error messages.
 */
package tw.com.telbero.spell.Login;

import android.graphics.Color;

class WrongWordParseErrorReset implements Runnable {
    final AddWrongWordCallback callback;

    WrongWordParseErrorReset(AddWrongWordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.usernameEditText.setText("");
        callback.activity.passwordEditText.setText("");

        // Emptying the text first is what makes these hints show at once.
        callback.activity.usernameEditText.setHintTextColor(Color.RED);
        callback.activity.passwordEditText.setHintTextColor(Color.RED);
        callback.activity.usernameEditText.setHint("登入錯誤，請再試一次");
        callback.activity.passwordEditText.setHint("錯誤");
    }
}
