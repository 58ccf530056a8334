/*
 * Turns the result of a login request into either a stored user and a switch to CourseActivity, or
 * a red hint on the login form. onResponse reads the body as text, logs it, then branches on the
 * HTTP code and on substring tests of the body. A user record is parsed with the activity's Gson
 * and copied key by key into the private "pref" preferences. Every other outcome posts a Reset
 * runnable, which reaches the form through this object's activity field.
 */
package tw.com.telbero.spell.Login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tw.com.telbero.spell.Course.CourseActivity;
import tw.com.telbero.spell.Model.UserModel;

class LoginCallback implements Callback {
    /**
     * Shared with the Reset runnables, which read its text fields through owner.activity.
     */
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp calls Callback methods off the main thread, so view changes are posted with
        // runOnUiThread; this path covers a request that got no response.
        activity.runOnUiThread(new LoginFailedRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The body can be read only once and is held whole in memory; an IOException here ends
            // in NetworkErrorReset.
            String mMessage = response.body().string();
            Log.v(LoginActivity.TAG, mMessage);
            // Any non-2xx code skips the body checks and shows LoginFailedReset.
            if (response.isSuccessful()) {
                // This is a plain substring test. A body containing "id" and no "status" key is a
                // user record; a status body, whatever its message, goes to the check below.
                if (mMessage.indexOf("id") > -1 && mMessage.indexOf("\"status\":") < 0) {
                    // A JsonSyntaxException here happens before the editor is opened, so earlier
                    // stored values stay untouched.
                    UserModel user = activity.gson.fromJson(mMessage, UserModel.class);

                    // Each putString overwrites its key; a field Gson leaves null removes that key
                    // rather than storing null.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("id", user.id);
                    editor.putString("username", user.username);
                    editor.putString("nickname", user.nickname);
                    editor.putString("fbid", user.fbid);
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
                    editor.putString("myWords", user.myWords);
                    editor.putString("wrongWords", user.wrongWords);
                    editor.putString("ava", user.ava);
                    editor.putString("score", user.score);
                    editor.putString("wrongChinese", user.wrongChinese);
                    editor.putString("proRate", user.proRate);
                    editor.putString("senRate", user.senRate);
                    editor.putString("wordReviewCount", user.wordReviewCount);
                    editor.putString("wordReviewCount2", user.wordReviewCount2);
                    editor.putString("wordReviewCount3", user.wordReviewCount3);
                    editor.putString("wordReviewCount4", user.wordReviewCount4);
                    editor.putString("wordReviewCount5", user.wordReviewCount5);
                    editor.putString("senReviewCount", user.senReviewCount);
                    editor.putString("senReviewCount2", user.senReviewCount2);
                    editor.putString("senReviewCount3", user.senReviewCount3);
                    editor.putString("senReviewCount4", user.senReviewCount4);
                    editor.putString("senReviewCount5", user.senReviewCount5);
                    editor.putString("date", user.date);
                    editor.putString("isRegistered", "true");
                    // commit() writes synchronously, so the values are saved before CourseActivity
                    // starts.
                    editor.commit();

                    Intent intent = new Intent(activity, CourseActivity.class);
                    activity.startActivity(intent);
                } else if (mMessage.indexOf("status") > -1) {
                    // "401" is tested first, so {"status":403,"msg":"401"} shows the password
                    // hint; a status body with neither number changes nothing on screen.
                    if (mMessage.indexOf("401") > -1) {
                        activity.runOnUiThread(new PasswordFailedRunnable(this));
                    } else if (mMessage.indexOf("403") > -1) {
                        activity.runOnUiThread(new AccountNotFoundReset(this));
                    }
                }
            } else {
                activity.runOnUiThread(new LoginFailedReset(this));
            }
        } catch (IOException e) {
            activity.runOnUiThread(new NetworkErrorReset(this));
        } catch (JsonSyntaxException e) {
            activity.runOnUiThread(new ParseErrorReset(this));
        }
    }
}
