/*
 * Forwards a button click to the activity's login method, where the login logic lives.
 */
package tw.com.telbero.spell.Login;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.login();
    }
}
