/*
 * Passes a click on another button to the Facebook SDK LoginButton through performClick, so the
 * login flow and the callback registered on that LoginButton in LoginActivity run as if it were
 * tapped.
 */
package tw.com.telbero.spell.Login;

import android.view.View;

import com.facebook.login.widget.LoginButton;

class FacebookLoginClickListener implements View.OnClickListener {

    final LoginActivity activity;
    final LoginButton loginButton;

    FacebookLoginClickListener(LoginActivity activity, LoginButton loginButton) {
        this.activity = activity;
        this.loginButton = loginButton;
    }

    @Override
    public void onClick(View v) {
        loginButton.performClick();
    }
}
