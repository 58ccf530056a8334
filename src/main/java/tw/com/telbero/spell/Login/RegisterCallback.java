/*
 * Handles the reply to an account-creation request from LoginActivity. A user record in a 2xx body
 * has its id and its mapPassed and gamePassed fields saved to the private "pref" preferences. The
 * activity's pending score values then go to activity.updateScore. Every other outcome posts a
 * Reset runnable to the UI thread.
 */
package tw.com.telbero.spell.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tw.com.telbero.spell.Model.UserModel;

class RegisterCallback implements Callback {
    final LoginActivity activity;

    RegisterCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new RegisterFailureReset(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String mMessage = response.body().string();
            Log.v(LoginActivity.TAG, mMessage);
            if (response.isSuccessful()) {
                // Any successful body containing the substring "id" and no "status" key counts as a
                // created account.
                if (mMessage.indexOf("id") > -1 && mMessage.indexOf("\"status\":") < 0) {
                    UserModel user = activity.gson.fromJson(mMessage, UserModel.class);

                    SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Only id and the mapPassed/gamePassed keys come from the record; username,
                    // nickname and the word and review keys keep their earlier values.
                    editor.putString("id", user.id);
                    editor.putString("mapPassed", user.mapPassed);
                    editor.putString("gamePassed", user.gamePassed);
                    editor.putString("mapPassed2", user.mapPassed2);
                    editor.putString("gamePassed2", user.gamePassed2);
                    editor.putString("mapPassed3", user.mapPassed3);
                    editor.putString("gamePassed3", user.gamePassed3);
                    editor.putString("mapPassed4", user.mapPassed4);
                    editor.putString("gamePassed4", user.gamePassed4);
                    editor.putString("mapPassed5", user.mapPassed5);
                    editor.putString("gamePassed5", user.gamePassed5);
                    // Both are fixed strings, written on every successful registration.
                    editor.putString("limitSeconds", "420000");
                    editor.putString("isRegistered", "true");
                    editor.commit();

                    // Called from the callback thread after commit(), so the saved id is already
                    // in the preferences.
                    activity.updateScore(activity.scoresToAdd, activity.wrongChineseAdded, activity.proRateToAdd, activity.senRateToAdd);
                } else {
                    // Reached by a 2xx body with no "id" or with a "status" key.
                    activity.runOnUiThread(new AccountExistsReset(this));
                }
            } else {
                // Any non-2xx code is shown as an input error.
                activity.runOnUiThread(new RegisterInputErrorReset(this));
            }
        } catch (IOException e) {
            activity.runOnUiThread(new RegisterNetworkErrorReset(this));
        } catch (JsonSyntaxException e) {
            // Shares RegisterFailureReset with onFailure, so a malformed record and a failed
            // request look the same to the user.
            activity.runOnUiThread(new RegisterFailureReset(this));
        }
    }
}
