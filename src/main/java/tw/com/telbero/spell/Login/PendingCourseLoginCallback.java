/*
 * Handles a login response for LoginActivity and then either calls activity.addWrongWords() or
 * opens CourseActivity, depending on the activity's listWrongWordsToAdd. A successful body that
 * holds a user record is parsed with the activity's Gson and saved key by key to the private
 * "pref" preferences before that choice is made. A failed request, a non-2xx code, an unreadable
 * body and malformed JSON each post their own Reset runnable to the UI thread. All four show the
 * same login-error hints.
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

class PendingCourseLoginCallback implements Callback {
    /**
     * Read by the four Reset runnables through owner.activity to reach the form fields.
     */
    final LoginActivity activity;

    PendingCourseLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Runs on OkHttp's callback thread, hence runOnUiThread for the view changes.
        activity.runOnUiThread(new LoginFailureReset(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // Reading the body may throw IOException, handled below with LoginNetworkErrorReset;
            // the text is logged before any branch.
            String mMessage = response.body().string();
            Log.v(LoginActivity.TAG, mMessage);
            if (response.isSuccessful()) {
                // This is a substring match on "id" in a body without a "status" key. A successful body
                // without it leaves the screen unchanged.
                if (mMessage.indexOf("id") > -1 && mMessage.indexOf("\"status\":") < 0) {
                    // Parsing fails before any preference is written, so a JsonSyntaxException
                    // leaves stored values as they were.
                    UserModel user = activity.gson.fromJson(mMessage, UserModel.class);

                    // store user information
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                    // Keys are overwritten in place; a field Gson leaves null removes its key.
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
                    // Unlike LoginCallback, this path writes no "isRegistered" key, so any earlier
                    // value is kept; commit() finishes before the branch below reads the list.
                    editor.commit();

                    // add words if not empty
                    if (activity.listWrongWordsToAdd != null) {
                        // A null list and an empty one both go to CourseActivity; with three
                        // entries, for example, addWrongWords() is called and nothing is started
                        // here.
                        if (activity.listWrongWordsToAdd.size() > 0) {
                            activity.addWrongWords();
                        } else {
                            Intent intent = new Intent(activity, CourseActivity.class);
                            activity.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity, CourseActivity.class);
                        activity.startActivity(intent);
                    }

                }
            } else {
                // A non-2xx code never reaches the body checks.
                activity.runOnUiThread(new LoginRejectedReset(this));
            }
        } catch (IOException e) {
            activity.runOnUiThread(new LoginNetworkErrorReset(this));
        } catch (JsonSyntaxException e) {
            // Thrown by gson.fromJson for a body that contains "id" but is not a valid user
            // record.
            activity.runOnUiThread(new LoginParseErrorReset(this));
        }
    }
}
