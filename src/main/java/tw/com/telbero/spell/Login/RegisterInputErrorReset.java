/*
 * Form reset that RegisterCallback posts for a non-2xx reply; its hints say the account and
 * password entries are wrong and ask for another try.
 */
package tw.com.telbero.spell.Login;

import android.graphics.Color;

class RegisterInputErrorReset implements Runnable {
    final RegisterCallback owner;

    RegisterInputErrorReset(RegisterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Clearing lets those hints show.
        owner.activity.usernameEditText.setText("");
        owner.activity.passwordEditText.setText("");
        owner.activity.usernameEditText.setHintTextColor(Color.RED);
        owner.activity.passwordEditText.setHintTextColor(Color.RED);
        owner.activity.usernameEditText.setHint("帳號輸入有誤，請再試一次");
        owner.activity.passwordEditText.setHint("密碼輸入有誤，請再試一次");
    }
}
