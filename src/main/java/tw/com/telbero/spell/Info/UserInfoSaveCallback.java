/*
 * Takes the server's reply to a user request and, if it looks like a user record, parses it into a
 * UserModel. Each field is copied into the private "pref" preferences file. The level-progress
 * values are then read back from that file into MainApplication's static fields, and finally
 * activity.fetchRank is called. Network failures, JSON syntax errors and body-read errors all end
 * quietly, leaving stored data and MainApplication unchanged.
 */
package tw.com.telbero.spell.Info;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.Pair;
import android.util.Log;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tw.com.telbero.spell.MainApplication;
import tw.com.telbero.spell.Model.UserModel;

class UserInfoSaveCallback implements Callback {
    final InfoActivity activity;
    UserInfoSaveCallback(InfoActivity activity){
        this.activity = activity;
    }
    /**
     * A failed request changes nothing: no preferences are written and fetchRank is not called.
     */
    @Override
    public void onFailure(Call call, IOException e)
    {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException
    {
        try
        {
                // An OkHttp body can be read only once, so the text is kept and used both for the
                // log and for the parse.
                String resultString =response.body().string();
            Log.v(activity.TAG, resultString);
            // The "id" test is a substring match on the raw text, not a field check; a status reply
            // is no user record.
            if (response.isSuccessful() && resultString.indexOf("id")>-1 && resultString.indexOf("\"status\":")<0)
            {    
                UserModel userinfo = activity.gson.fromJson(resultString, UserModel.class);

                // Every field goes under its own key. Under the Android Editor rules, putString
                // with a null value removes that key, so the reads below then fall back to their
                // defaults ("0" or "0:0").
                SharedPreferences sharedPrefs = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = sharedPrefs.edit();

                ed.putString("id", userinfo.id);
                ed.putString("username", userinfo.username);
                ed.putString("nickname", userinfo.nickname);
                ed.putString("fbid", userinfo.fbid);
                ed.putString("mapPassed", userinfo.mapPassed);
                ed.putString("gamePassed", userinfo.gamePassed);

                ed.putString("mapPassed2", userinfo.mapPassed2);
                ed.putString("gamePassed2", userinfo.gamePassed2);

                ed.putString("mapPassed3", userinfo.mapPassed3);
                ed.putString("gamePassed3", userinfo.gamePassed3);

                ed.putString("mapPassed4", userinfo.mapPassed4);
                ed.putString("gamePassed4", userinfo.gamePassed4);

                ed.putString("mapPassed5", userinfo.mapPassed5);
                ed.putString("gamePassed5", userinfo.gamePassed5);

                ed.putString("myWords", userinfo.myWords);
                ed.putString("wrongWords", userinfo.wrongWords);
                ed.putString("ava", userinfo.ava);
                ed.putString("score", userinfo.score);
                ed.putString("wrongChinese", userinfo.wrongChinese);

                ed.putString("proRate", userinfo.proRate);
                ed.putString("senRate", userinfo.senRate);

                ed.putString("wordReviewCount", userinfo.wordReviewCount);
                ed.putString("wordReviewCount2", userinfo.wordReviewCount2);
                ed.putString("wordReviewCount3", userinfo.wordReviewCount3);
                ed.putString("wordReviewCount4", userinfo.wordReviewCount4);
                ed.putString("wordReviewCount5", userinfo.wordReviewCount5);

                ed.putString("senReviewCount", userinfo.senReviewCount);
                ed.putString("senReviewCount2", userinfo.senReviewCount2);
                ed.putString("senReviewCount3", userinfo.senReviewCount3);
                ed.putString("senReviewCount4", userinfo.senReviewCount4);
                ed.putString("senReviewCount5", userinfo.senReviewCount5);

                ed.putString("date", userinfo.date);

                // commit writes synchronously before returning, so the reads just below see the
                // values put above.
                ed.commit();

                // A missing key yields "0". A non-numeric or empty string makes Integer.valueOf
                // throw NumberFormatException, which is neither of the exception types caught
                // below.
                MainApplication.mapPassed = Integer.valueOf(sharedPrefs.getString("mapPassed", "0"));
                MainApplication.mapPassed2 = Integer.valueOf(sharedPrefs.getString("mapPassed2", "0"));
                MainApplication.mapPassed3 = Integer.valueOf(sharedPrefs.getString("mapPassed3", "0"));
                MainApplication.mapPassed4 = Integer.valueOf(sharedPrefs.getString("mapPassed4", "0"));
                MainApplication.mapPassed5 = Integer.valueOf(sharedPrefs.getString("mapPassed5", "0"));
                // Game progress is stored as "a:b". For example "3:7" splits into ["3","7"] and
                // becomes Pair(3, 7). A value with no colon gives a one-element array, so reading
                // index 1 throws ArrayIndexOutOfBoundsException.
                String[] gamePassed = sharedPrefs.getString("gamePassed", "0:0").split(":");
                String[] gamePassed2 = sharedPrefs.getString("gamePassed2", "0:0").split(":");
                String[] gamePassed3 = sharedPrefs.getString("gamePassed3", "0:0").split(":");
                String[] gamePassed4 = sharedPrefs.getString("gamePassed4", "0:0").split(":");
                String[] gamePassed5 = sharedPrefs.getString("gamePassed5", "0:0").split(":");
                MainApplication.gamePassed = new Pair<>(Integer.valueOf(gamePassed[0]), Integer.valueOf(gamePassed[1]));
                MainApplication.gamePassed2 = new Pair<>(Integer.valueOf(gamePassed2[0]), Integer.valueOf(gamePassed2[1]));
                MainApplication.gamePassed3 = new Pair<>(Integer.valueOf(gamePassed3[0]), Integer.valueOf(gamePassed3[1]));
                MainApplication.gamePassed4 = new Pair<>(Integer.valueOf(gamePassed4[0]), Integer.valueOf(gamePassed4[1]));
                MainApplication.gamePassed5 = new Pair<>(Integer.valueOf(gamePassed5[0]), Integer.valueOf(gamePassed5[1]));

                // Reached only after the preferences are committed and all ten MainApplication
                // fields are set.
                activity.fetchRank();
            }           
        }
        catch (JsonSyntaxException e)
        {
        }
        catch (IOException e2)
        {
        }
    }

}
