/*
 * Same filter as the plain id callback: a successful response whose body contains "id" and no
 * "\"status\":" goes to handleResponse. Anything else is ignored. OkHttp runs this on its own
 * worker thread, not the UI thread, so handleResponse is reached from a background thread.
 */
package tw.com.telbero.spell.Game;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class IdResponseCheckCallback implements Callback {
    final GameActivity activity;

    IdResponseCheckCallback(final GameActivity activity) {
        this.activity = activity;
    }

    /*
        Pass the response body on when it contains an id
    */
    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        final String responseString;
        try {
            // If the body cannot be read, the method returns quietly and the activity is never
            // told.
            responseString = response.body().string();
        } catch(IOException e) {
            return;
        }
        if (responseString.indexOf("id") != -1) {
            if (response.isSuccessful() && responseString.indexOf("id") > -1 && responseString.indexOf("\"status\":") < 0) {
                this.activity.handleResponse(responseString);
            }
        }
    }

    /*
        Fail silently
    */
    @Override
    public void onFailure(final Call call, final IOException e) {}
}
