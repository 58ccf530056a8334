/*
 * Handles the user-ranking reply. It parses the body when it contains "nickname" and rebuilds
 * every per-user list, including the shown score and a total computed from map and game progress.
 * It puts the totals in the count column, sets the column title, and posts ChartUpdateRunnable,
 * which also dismisses the HUD. Failures and other bodies are ignored silently.
 */
package tw.com.telbero.spell.Chart;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tw.com.telbero.spell.Model.ChartModel;

class ChartScoreCallback implements Callback {
    final ChartActivity activity;

    ChartScoreCallback(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String result = response.body().string();
            Log.v(activity.TAG, result);
            if (response.isSuccessful()) {
                if (result.indexOf("nickname") > -1) {
                    ChartModel[] chartModels = activity.gson.fromJson(result, ChartModel[].class);
                    ArrayList<ChartModel> resultList = new ArrayList<>(Arrays.asList(chartModels));

                    // All six lists are cleared so that only this response's users are listed.
                    activity.nicknames.clear();
                    activity.avatarList.clear();
                    activity.wordCounts.clear();
                    activity.senCounts.clear();
                    activity.totalScores.clear();
                    activity.scoreList.clear();
                    // Reassigned from scratch for each user by the first sum line below.
                    int totalScore;
                    for (int i = 0; i < resultList.size(); i++) {
                        ChartModel item = resultList.get(i);
                        activity.nicknames.add(item.nickname);
                        activity.avatarList.add(item.ava.replace("__", "&"));
                        activity.wordCounts.add(item.wordReviewCounts);
                        activity.senCounts.add(item.senReviewCounts);
                        // Shows the server score as text; scores and totals stay in the same order
                        // as the names.
                        activity.scoreList.add(String.valueOf(item.score));

                        // each of the five maps: passed maps * 450, plus the two "a:b" game counts weighted 30 and 3
                        totalScore = Integer.valueOf(item.mapPassed) * 450;
                        // Each gamePassed value must be two integers joined by ":". Example:
                        // mapPassed "2" and gamePassed "4:7" give 2*450 + 4*30 + 7*3 = 900 + 120 +
                        // 21 = 1041.
                        totalScore = totalScore + (Integer.valueOf(item.gamePassed.split(":")[0])*30) + (Integer.valueOf(item.gamePassed.split(":")[1])*3);

                        totalScore = totalScore + (Integer.valueOf(item.mapPassed2) * 450);
                        totalScore = totalScore + (Integer.valueOf(item.gamePassed2.split(":")[0])*30) + (Integer.valueOf(item.gamePassed2.split(":")[1])*3);

                        totalScore = totalScore + (Integer.valueOf(item.mapPassed3) * 450);
                        totalScore = totalScore + (Integer.valueOf(item.gamePassed3.split(":")[0])*30) + (Integer.valueOf(item.gamePassed3.split(":")[1])*3);

                        totalScore = totalScore + (Integer.valueOf(item.mapPassed4) * 450);
                        totalScore = totalScore + (Integer.valueOf(item.gamePassed4.split(":")[0])*30) + (Integer.valueOf(item.gamePassed4.split(":")[1])*3);

                        // All five maps use the same weights, so a user at "2" and "4:7" on every
                        // map totals 5 * 1041 = 5205.
                        totalScore = totalScore + (Integer.valueOf(item.mapPassed5) * 450);
                        totalScore = totalScore + (Integer.valueOf(item.gamePassed5.split(":")[0])*30) + (Integer.valueOf(item.gamePassed5.split(":")[1])*3);

                        activity.totalScores.add(String.valueOf(totalScore));
                    }

                    // Each array is sized to its list, so the row count equals the number of users
                    // returned.
                    activity.avatarUrls = activity.avatarList.toArray(new String[activity.avatarList.size()]);
                    activity.names = activity.nicknames.toArray(new String[activity.nicknames.size()]);
                    activity.scores = activity.scoreList.toArray(new String[activity.scoreList.size()]);
                    activity.counts = activity.totalScores.toArray(new String[activity.totalScores.size()]);
                    // Column title text for the user-ranking tab.
                    activity.unitLabel = "單字量";

                    // onResponse runs on OkHttp's background thread, so the adapter update is
                    // posted to the main looper.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new ChartUpdateRunnable(this));
                }
            }
        } catch (IOException e) {
        }
    }
}
