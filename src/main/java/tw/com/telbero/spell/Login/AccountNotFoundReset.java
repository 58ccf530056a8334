/*
 * Form reset that LoginCallback posts to the UI thread for a status reply containing "403" but not
 * "401", hinting that the account does not exist.
 */
package tw.com.telbero.spell.Login;

import android.graphics.Color;

class AccountNotFoundReset implements Runnable {
    final LoginCallback owner;

    AccountNotFoundReset(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Emptying the fields is what makes the hints visible.
        owner.activity.usernameEditText.setText("");
        owner.activity.passwordEditText.setText("");
        owner.activity.usernameEditText.setHintTextColor(Color.RED);
        owner.activity.passwordEditText.setHintTextColor(Color.RED);
        owner.activity.usernameEditText.setHint("帳號不存在，請再試一次");
        owner.activity.passwordEditText.setHint("錯誤");
    }
}
