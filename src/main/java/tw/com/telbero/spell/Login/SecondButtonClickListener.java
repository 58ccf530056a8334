package tw.com.telbero.spell.Login;

import android.view.View;

/**
 * Register button; all work is in activity.register().
 */
class SecondButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

    SecondButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.register();
    }
}
