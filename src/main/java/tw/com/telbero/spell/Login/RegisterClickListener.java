/*
 * Forwards a button click to the activity's register method, where the registration logic lives.
 */
package tw.com.telbero.spell.Login;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.register();
    }
}
