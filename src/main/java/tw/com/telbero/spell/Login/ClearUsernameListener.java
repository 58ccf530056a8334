/*
 * Empties the username field when its clear button is tapped, restores the default username hint
 * in black, undoing any red error hint, and focuses the field; the password field is left as it
 * is.
 */
package tw.com.telbero.spell.Login;

import android.graphics.Color;
import android.view.View;

import tw.com.telbero.spell.R;

class ClearUsernameListener implements View.OnClickListener {

    final LoginActivity activity;

    ClearUsernameListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.usernameEditText.setText("");
        activity.usernameEditText.setHint(R.string.tv_login_hint_username);
        activity.usernameEditText.setHintTextColor(Color.BLACK);
        activity.usernameEditText.requestFocus();
    }
}
