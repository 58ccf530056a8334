/*
 * Launch activity that initializes Firebase and the Facebook SDK, subscribes to the "all"
 * messaging topic and reads the saved login and onboarding flags. It logs diagnostic values, and
 * one second later hands the flags to LaunchRouter to pick the next screen. The flags are read
 * once here, so values saved after onCreate do not reach that routing.
 */
package tw.com.telbero.spell;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends AppCompatActivity
{


    /**
     * Shared log tag, also used by LaunchRouter.
     */
    static String TAG = "TAG_MainActivity";

    private FirebaseAnalytics firebaseAnalytics;


    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Log.d(TAG, "onCreate()");

        FirebaseApp.initializeApp(getApplicationContext());

// Initialize the SDK before executing any other operations,
        FacebookSdk.sdkInitialize(getApplicationContext());

        AccessToken accesstoken = AccessToken.getCurrentAccessToken();
        if (null != accesstoken)
        {
            accesstoken.isExpired();
        }


        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        /*
        檢查 pref 檔記錄
         */
        SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Missing keys come back as empty strings, which LaunchRouter treats as not set.
        String introWatched = pref.getString("introWatched", "");
        String isRegistered = pref.getString("isRegistered", "");
        String id = pref.getString("id", "");

        // Subscribes this install to messages sent to the "all" topic.
        FirebaseMessaging.getInstance().subscribeToTopic("all");


        FirebaseInstanceId.getInstance().getToken();


        try {
            // Logs a Base64 digest of each certificate this package is signed with. "SHA" names
            // SHA-1 in the Java digest registry.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "tw.com.telbero.spell",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d(TAG, "KeyHash:" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        Log.d(TAG, "id:"+ id);
        Log.d(TAG, "introWatched:"+ introWatched);
        Log.d(TAG, "isRegistered:"+ isRegistered);
        // Calls into native code, which works because MainApplication's static initializer loads
        // the library before any of its static methods run.
        Log.d(TAG, "stringFromJNI:"+ MainApplication.stringFromJNI());

        // A Handler created here is bound to the main thread's looper, so LaunchRouter runs on the
        // UI thread after 1000 ms.
        new Handler().postDelayed(
                new LaunchRouter(this, id, introWatched, isRegistered),
                1000
        );
    }

}
