package tw.com.telbero.spell.Book;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tw.com.telbero.spell.R;

//取得單字後交給parseJSONOfWords的callback
class WordsFetchCallback implements Callback {
    final BookActivity activity;

    WordsFetchCallback(BookActivity activity) {this.activity = activity;}

    /**
     * On a network failure the words are not parsed; the user is told as when there is no
     * connection at all.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.error_internet_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        try {
            String rString = response.body().string();//响应内容
            Log.v(BookActivity.TAG, rString);
            // Parses only successful responses whose body contains "id" anywhere and no "status"
            // key; this is a plain substring test. This runs on an OkHttp background thread.
            if (response.isSuccessful() && rString.indexOf("id") > -1 && rString.indexOf("\"status\":") < 0) {
                activity.parseJSONOfWords(rString);
            }
        } catch (IOException e) {
            Log.e(BookActivity.TAG, "Exception caught: " + e.getMessage());
        }
    }
}
