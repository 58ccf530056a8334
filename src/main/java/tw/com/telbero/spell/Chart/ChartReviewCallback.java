/*
 * Handles a review-ranking reply. It parses the body when it contains "nickname" and rebuilds the
 * nickname, avatar and review-count lists. It then picks the word or sentence counts by
 * reviewType, and posts ChartAdapterUpdater to the main thread. Failures and other bodies are
 * ignored silently.
 */
package tw.com.telbero.spell.Chart;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tw.com.telbero.spell.Model.ChartModel;

class ChartReviewCallback implements Callback {
    final ChartActivity activity;
    /**
     * 0 selects word-review counts, 1 sentence-review counts.
     */
    final int reviewType;

    ChartReviewCallback(ChartActivity activity, int reviewType) {
        this.activity = activity;
        this.reviewType = reviewType;
    }

    @Override
    public void onFailure(Call call, IOException e) { }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String result = response.body().string();
            if (response.isSuccessful()) {
                if (result.indexOf("nickname") > -1) {
                    // The body is expected to be a JSON array of ChartModel objects.
                    ChartModel[] chartModels = activity.gson.fromJson(result, ChartModel[].class);
                    ArrayList<ChartModel> resultList = new ArrayList<>(Arrays.asList(chartModels));

                    // Cleared first so the previous response's entries do not pile up.
                    activity.nicknames.clear();
                    activity.avatarList.clear();
                    activity.wordCounts.clear();
                    activity.senCounts.clear();
                    for (int i=0; i<resultList.size();i++) {
                        activity.nicknames.add(resultList.get(i).nickname);
                        // Turns each "__" in the avatar string into "&", so "p.jpg?a=1__b=2"
                        // becomes "p.jpg?a=1&b=2".
                        activity.avatarList.add(resultList.get(i).ava.replace("__", "&"));
                        activity.wordCounts.add(resultList.get(i).wordReviewCounts);
                        activity.senCounts.add(resultList.get(i).senReviewCounts);
                    }

                    activity.avatarUrls = activity.avatarList.toArray(new String[activity.avatarList.size()]);
                    activity.names = activity.nicknames.toArray(new String[activity.nicknames.size()]);
                    // A fresh array of 100 nulls, so the score column shows empty text on this
                    // tab.
                    activity.scores = new String[100];

                    if (reviewType == 0) {
                        // toArray allocates a list-sized array whenever the one passed in is
                        // smaller than the list.
                        activity.counts = activity.wordCounts.toArray(new String[activity.totalScores.size()]);
                        activity.unitLabel = "過關數";
                    } else if (reviewType == 1) {
                        activity.counts = activity.senCounts.toArray(new String[activity.totalScores.size()]);
                        activity.unitLabel = "過關數";
                    }

                    // OkHttp runs enqueue callbacks on a background thread, and the adapter may
                    // only be touched on the main thread.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new ChartAdapterUpdater(this));
                }
            }
        } catch (IOException e) { }
    }
}
