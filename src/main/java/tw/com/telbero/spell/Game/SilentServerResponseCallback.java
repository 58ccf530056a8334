/*
 * OkHttp callback that reads the response body and logs it at verbose level. It passes the body to
 * handleResponse only when the reply is successful, contains "id" and has no "\"status\":" key.
 * Network failures and body read errors are dropped without any log.
 */
package tw.com.telbero.spell.Game;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class SilentServerResponseCallback implements Callback {
    final GameActivity activity;

    SilentServerResponseCallback(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onFailure(Call call, IOException e) {
    }

    public void onResponse(Call call, Response response) throws IOException {
        try {
            String string = response.body().string();
            Log.v(GameActivity.TAG, string);
            if (response.isSuccessful() && string.indexOf("id") > -1 && string.indexOf("\"status\":") < 0) {
                this.activity.handleResponse(string);
            }
        } catch (IOException e) {
        }
    }
}
