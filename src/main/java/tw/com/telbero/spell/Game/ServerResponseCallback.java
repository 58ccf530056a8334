package tw.com.telbero.spell.Game;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that passes a successful body containing "id" to handleResponse; failures are
 * ignored.
 */
class ServerResponseCallback implements Callback {
    final GameActivity activity;

    ServerResponseCallback(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onFailure(Call call, IOException e) {
    }

    public void onResponse(Call call, Response response) throws IOException {
        try {
            // This runs on OkHttp's worker thread, so handleResponse is not on the UI thread.
            String string = response.body().string();
            Log.v(GameActivity.TAG, string);
            // This is a plain substring check, so any body with "id" anywhere in it passes, unless
            // it is a status reply.
            if (response.isSuccessful() && string.indexOf("id") > -1 && string.indexOf("\"status\":") < 0) {
                this.activity.handleResponse(string);
            }
        } catch (IOException e) {
            Log.e(GameActivity.TAG, "Exception caught: " + e.getMessage());
        }
    }
}
