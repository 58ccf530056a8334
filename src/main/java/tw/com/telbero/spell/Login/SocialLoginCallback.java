/*
 * Handles a login reply for LoginActivity that ends in activity.updateScore, where LoginCallback
 * opens CourseActivity. A 2xx body with a user record is parsed with the activity's Gson. It is
 * stored in full in the private "pref" preferences together with fixed "limitSeconds" and
 * "isRegistered" values, and updateScore is then called with the activity's pending score values.
 * Non-2xx codes, unreadable bodies, malformed JSON and requests with no response each post a
 * different Reset runnable to the UI thread.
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

class SocialLoginCallback implements Callback {
    /**
     * Reached by the four Social...Reset runnables through owner.activity.
     */
    final LoginActivity activity;

    SocialLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp delivers this off the main thread, so the form change is posted with
        // runOnUiThread.
        activity.runOnUiThread(new SocialFailureReset(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // Body text can be consumed only once; an IOException here is logged and then shown
            // with SocialNetworkErrorReset.
            String mMessage = response.body().string();
            Log.v(LoginActivity.TAG, mMessage);
            if (response.isSuccessful()) {
                // This is a substring match on "id" in a body without a "status" key. A successful body
                // without it does nothing: no preferences are written and no hint is shown.
                if (mMessage.indexOf("id") > -1 && mMessage.indexOf("\"status\":") < 0) {
                    // A JsonSyntaxException here comes before the editor opens, so no key is
                    // changed.
                    UserModel user = activity.gson.fromJson(mMessage, UserModel.class);

                    final SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                    // Every field of the record is copied, as in LoginCallback; a field Gson
                    // leaves null removes its key.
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
                    // Fixed strings, overwriting any earlier values on each successful login.
                    editor.putString("limitSeconds", "420000");
                    editor.putString("isRegistered", "true");
                    editor.commit();
                    // Runs after commit() on the callback thread; no screen is opened here, unlike
                    // LoginCallback.
                    activity.updateScore(activity.scoresToAdd, activity.wrongChineseAdded, activity.proRateToAdd, activity.senRateToAdd);
                }
            } else {
                // Non-2xx codes get the account and password input hints, not the login-error hint
                // used for onFailure.
                activity.runOnUiThread(new SocialInputErrorReset(this));
            }
        } catch (IOException e) {
            Log.e(LoginActivity.TAG, "Exception caught: " + e.getMessage());
            activity.runOnUiThread(new SocialNetworkErrorReset(this));
        } catch (JsonSyntaxException e) {
            // Parse failures get the same hints as input errors.
            activity.runOnUiThread(new SocialParseErrorReset(this));
        }
    }
}
