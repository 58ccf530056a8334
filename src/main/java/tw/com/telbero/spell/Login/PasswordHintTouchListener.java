/*
 * Clears the hints of both login fields on every touch event in the password field, including the
 * first press. Error and prompt hints vanish, and returning false keeps normal touch handling.
 */
package tw.com.telbero.spell.Login;

import android.view.MotionEvent;
import android.view.View;

class PasswordHintTouchListener implements View.OnTouchListener {

    final LoginActivity activity;

    PasswordHintTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.usernameEditText.setHint("");
        activity.passwordEditText.setHint("");
        return false;
    }
}
