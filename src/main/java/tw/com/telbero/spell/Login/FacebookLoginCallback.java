package tw.com.telbero.spell.Login;

import android.graphics.Color;
import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

/**
 * Receives the Facebook login result. On success it asks the Graph API for the user's profile,
 * which FacebookProfileCallback hands on for registration.
 */
class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final LoginActivity activity;

    FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookProfileCallback(this));
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        Log.d(LoginActivity.TAG, "Facebook login cancelled");
        showLoginError();
    }

    @Override
    public void onError(FacebookException error) {
        Log.e(LoginActivity.TAG, "Facebook login error: " + error.getMessage());
        showLoginError();
    }

    // Same reset as the other login failures; the SDK calls back on the main thread.
    void showLoginError() {
        activity.usernameEditText.setText("");
        activity.passwordEditText.setText("");
        activity.usernameEditText.setHintTextColor(Color.RED);
        activity.passwordEditText.setHintTextColor(Color.RED);
        activity.usernameEditText.setHint("登入錯誤，請再試一次");
        activity.passwordEditText.setHint("錯誤");
    }
}
