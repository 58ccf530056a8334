package tw.com.telbero.spell.Login;

import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tw.com.telbero.spell.Course.CourseActivity;

/**
 * Handles the reply to each added wrong word off the main thread; every UI change goes through
 * runOnUiThread.
 */
class AddWrongWordCallback implements Callback {
    final LoginActivity activity;

    AddWrongWordCallback(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * A network failure resets the form like a failed reply.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new WrongWordFailureReset(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The body can be read only once, so it is kept in a string for logging and saving.
            String myResponse = response.body().string();
            Log.v(activity.TAG, myResponse);
            if (response.isSuccessful()) {
                // A reply counts as a login only if it contains "id" anywhere and no "status" key;
                // success without it does nothing.
                if (myResponse.indexOf("id") > -1 && myResponse.indexOf("\"status\":") < 0) {
                    activity.saveUserModel(myResponse);

                    // Open the course list once all pending wrong words have been added
                    boolean last;
                    synchronized (activity) {
                        last = ++activity.wrongWordsAdded == activity.listWrongWordsToAdd.size();
                    }
                    if (last) {
                        Intent intent = new Intent(activity, CourseActivity.class);
                        activity.startActivity(intent);
                    }
                }
            } else {
                activity.runOnUiThread(new WrongWordRejectedReset(this));
            }
        } catch (IOException e) {
            activity.runOnUiThread(new WrongWordFailureReset(this));
        } catch (JsonSyntaxException e) {
            activity.runOnUiThread(new WrongWordParseErrorReset(this));
        }
    }
}
