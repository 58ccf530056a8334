/*
 * Handles the myRank.php reply on OkHttp's thread. On a successful status it parses the body as a
 * JSON list of RankModel, finds the stored user id, stores the place in activity.rank and calls
 * applyLocalStats to rebuild and show the profile. A network failure or unsuccessful status leaves
 * rank and the stats unchanged.
 */
package tw.com.telbero.spell.Info;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tw.com.telbero.spell.Model.RankModel;

class RankCallback implements Callback
{
    final InfoActivity activity;

    RankCallback(InfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException
    {
        try
        {
            // string() reads the whole body once and closes it; it is read before the status check
            // so it is logged either way.
            String result = response.body().string();
            Log.v(InfoActivity.TAG, result);

            if (response.isSuccessful())
            {
                Type listType = new RankListType(this).getType();
                List<RankModel> rankList = activity.gson.fromJson(result, listType);

                SharedPreferences sharedPreferences = activity
                        .getSharedPreferences("pref", Context.MODE_PRIVATE);
                String userId = sharedPreferences.getString("id", "");

                // No break, so if the id appears more than once the last match wins. The rank is
                // the 1-based place in the list, best first, as the ranking screen counts.
                for (int i = 0; i < rankList.size(); i++)
                {
                    // An entry whose score is "0" is skipped, so a user without a score keeps rank
                    // -1 and the rating view stays unset.
                    if (userId.equals(rankList.get(i).id) && !rankList.get(i).score.equals("0"))
                    {
                        activity.rank = i + 1;
                    }
                }
                // Called after the loop, so UserInfoUpdater sees the final rank.
                activity.applyLocalStats();
            }
        }
        catch (IOException e)
        {
        }
    }
}
