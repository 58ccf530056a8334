/*
 * Empties the password field when its clear button is tapped, restores the default password hint
 * in black, undoing any red error hint, and moves focus to the field so typing resumes there.
 */
package tw.com.telbero.spell.Login;

import android.graphics.Color;
import android.view.View;

import tw.com.telbero.spell.R;

class ClearPasswordListener implements View.OnClickListener {

    final LoginActivity activity;

    ClearPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordEditText.setText("");
        activity.passwordEditText.setHint(R.string.tv_login_hint_password);
        activity.passwordEditText.setHintTextColor(Color.BLACK);
        activity.passwordEditText.requestFocus();
    }
}
