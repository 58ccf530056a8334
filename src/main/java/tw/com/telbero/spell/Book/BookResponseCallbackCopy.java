/*
 * Reads an OkHttp response body once and logs it. It hands the text to
 * BookActivity.handleBookResponse only when the call succeeded and the text passes the "id"/status
 * test below. Network failures do nothing at all, and a read error ends with a single error log
 * line.
 */
package tw.com.telbero.spell.Book;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class BookResponseCallbackCopy implements Callback {
    final BookActivity activity;

    BookResponseCallbackCopy(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // An OkHttp body can be consumed only once, so the text is kept in result for both the
            // log and the handler.
            String result = response.body().string();
            Log.v(activity.TAG, result);
            if (response.isSuccessful()) {
                // A successful body without "id", or a status reply, is ignored without a message.
                if (result.indexOf("id") > -1 && result.indexOf("\"status\":") < 0) {
                    activity.handleBookResponse(result);
                }
            }
        } catch (IOException e) {
            Log.e(activity.TAG, "Exception caught: " + e.getMessage());
        }
    }
}
