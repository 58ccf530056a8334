/*
 * Form reset that LoginCallback posts when Gson throws JsonSyntaxException on the user record,
 * clearing both fields and showing red retry hints.
 */
package tw.com.telbero.spell.Login;

import android.graphics.Color;

class ParseErrorReset implements Runnable {
    final LoginCallback owner;

    ParseErrorReset(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Clearing comes first so the hints show.
        owner.activity.usernameEditText.setText("");
        owner.activity.passwordEditText.setText("");
        owner.activity.usernameEditText.setHintTextColor(Color.RED);
        owner.activity.passwordEditText.setHintTextColor(Color.RED);
        owner.activity.usernameEditText.setHint("登入錯誤，請再試一次");
        owner.activity.passwordEditText.setHint("錯誤");
    }
}
