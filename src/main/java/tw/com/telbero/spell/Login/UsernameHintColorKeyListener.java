/*
 * Turns the hints of both login fields back to black on any key event in the username field. This
 * clears the red hints left by failed validation or a failed login as soon as the user types.
 */
package tw.com.telbero.spell.Login;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

class UsernameHintColorKeyListener implements View.OnKeyListener {

    final LoginActivity activity;

    UsernameHintColorKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        activity.usernameEditText.setHintTextColor(Color.BLACK);
        activity.passwordEditText.setHintTextColor(Color.BLACK);

        return false; // 回傳 false，讓按鍵事件繼續傳遞
    }
}
