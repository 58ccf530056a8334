/*
 * Application subclass that holds process-wide static progress counters, loads the native library
 * when the class initializes and offers a network check. The counters live only as long as the
 * process and start at zero on each launch.
 */
package tw.com.telbero.spell;

import android.support.v4.util.Pair;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Keep;

@Keep
public class MainApplication extends Application
{
    public static Pair<Integer, Integer> gamePassed = new Pair<Integer, Integer>(0, 0);
    public static Pair<Integer, Integer> gamePassed2 = new Pair<Integer, Integer>(0, 0);
    public static Pair<Integer, Integer> gamePassed3 = new Pair<Integer, Integer>(0, 0);
    public static Pair<Integer, Integer> gamePassed4 = new Pair<Integer, Integer>(0, 0);
    public static Pair<Integer, Integer> gamePassed5 = new Pair<Integer, Integer>(0, 0);

    public static int mapPassed = 0;
    public static int mapPassed2 = 0;
    public static int mapPassed3 = 0;
    public static int mapPassed4 = 0;
    public static int mapPassed5 = 0;

    static {
        // Loads the native library when the class initializes, before any call to stringFromJNI
        // can run.
        System.loadLibrary("native-lib");
    }

    public static native String stringFromJNI();

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as unavailable. Otherwise only a connected network counts.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
