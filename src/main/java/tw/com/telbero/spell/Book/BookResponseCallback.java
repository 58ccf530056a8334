package tw.com.telbero.spell.Book;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for the book request. It runs on an OkHttp worker thread, not the UI thread, so
 * whatever handleBookResponse does to views must be posted to the main thread.
 */
class BookResponseCallback implements Callback {
    final BookActivity activity;

    BookResponseCallback(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The body can be read only once, so it is kept in result for both the log and the
            // handler.
            String result = response.body().string();
            Log.v(activity.TAG, result);
            if (response.isSuccessful()) {
                // Only a body that contains "id" somewhere and is no status reply is passed on. Any
                // other successful body is dropped without a message.
                if (result.indexOf("id") > -1 && result.indexOf("\"status\":") < 0) {
                    activity.handleBookResponse(result);
                }
            }
        } catch (IOException e) {
            Log.e(activity.TAG, "Exception caught: " + e.getMessage());
        }
    }
}
