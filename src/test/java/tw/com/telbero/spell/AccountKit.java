package tw.com.telbero.spell;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Calls to the backend replacement as another client would make them, and a bounded wait. */
public class AccountKit
{
    /** POSTs the name/value pairs to the endpoint and returns the reply's body. */
    public static String post(String endpoint, String... pairs) throws Exception
    {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2)
        {
            form.add(pairs[i], pairs[i + 1]);
        }
        Request request = new Request.Builder().url(MainApplication.stringFromJNI() + endpoint).post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** A new password account; returns its id. */
    public static String register(String username, String password) throws Exception
    {
        String reply = post("register.php", "username", username, "password", password, "fbid", "",
                "nickname", username, "coursePlayed", "", "ava", "");
        return new com.google.gson.Gson().fromJson(reply, tw.com.telbero.spell.Model.UserModel.class).id;
    }

    /** Runs the main looper until condition holds, for up to 10 s of real time. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception
    {
        long end = System.currentTimeMillis() + 10000;
        while (true)
        {
            // Advances the clock too, for delayed messages of other loopers (e.g. Picasso's batching).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call())
            {
                return;
            }
            if (System.currentTimeMillis() > end)
            {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }
}
