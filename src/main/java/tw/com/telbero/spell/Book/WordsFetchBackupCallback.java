package tw.com.telbero.spell.Book;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class WordsFetchBackupCallback implements Callback {
    final BookActivity activity;

    WordsFetchBackupCallback(BookActivity activity) { this.activity = activity; }

    /**
     * Nothing happens on a network failure.
     */
    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        try {
            String rString = response.body().string();//响应内容
            Log.v(BookActivity.TAG, rString);
            // Parses only successful bodies containing the substring "id" and no "status" key. The
            // call arrives on an OkHttp background thread.
            if (response.isSuccessful() && rString.indexOf("id") > -1 && rString.indexOf("\"status\":") < 0) {
                activity.parseJSONOfWords(rString);
            }
        } catch (IOException e) {
            Log.e(BookActivity.TAG, "Exception caught: " + e.getMessage());
        }
    }
}
