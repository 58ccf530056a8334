/*
 * Form reset that RegisterCallback posts to the UI thread when a successful reply holds no user
 * record, hinting that the account already exists.
 */
package tw.com.telbero.spell.Login;

import android.graphics.Color;

class AccountExistsReset implements Runnable {
    final RegisterCallback owner;

    AccountExistsReset(RegisterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Both fields are emptied so their hints can show.
        owner.activity.usernameEditText.setText("");
        owner.activity.passwordEditText.setText("");
        owner.activity.usernameEditText.setHintTextColor(Color.RED);
        owner.activity.passwordEditText.setHintTextColor(Color.RED);
        owner.activity.usernameEditText.setHint("帳號已存在，請重新輸入");
        owner.activity.passwordEditText.setHint("錯誤");
    }
}
