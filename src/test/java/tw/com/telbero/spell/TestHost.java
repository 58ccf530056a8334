package tw.com.telbero.spell;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.net.URI;

import okhttp3.OkHttpClient;

import spellserver.SpellServer;

/**
 * What a device gives the app and Robolectric does not: a signed package, a launcher that takes
 * badge counts, a network that reaches only this machine, and the backend (its replacement in
 * stubs/, on the address the native library names).
 */
public class TestHost
{
    public static void install()
    {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.getInternalMutablePackageInfo("tw.com.telbero.spell").signatures =
                new Signature[] { new Signature(new byte[] { 1, 2, 3 }) };
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "host.launcher";
        home.activityInfo.name = "host.launcher.Home";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        pm.addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), home);
        SpellServer.ensureRunning(URI.create(MainApplication.stringFromJNI()).getPort());
        // This machine's network reaches only itself: images from elsewhere (e.g. a Facebook
        // picture URL) fail at once instead of being fetched.
        OkHttpClient loopbackOnly = new OkHttpClient.Builder().addInterceptor(chain -> {
            if (!chain.request().url().host().equals("127.0.0.1")) {
                throw new IOException("no network beyond this machine");
            }
            return chain.proceed(chain.request());
        }).build();
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .downloader(new OkHttp3Downloader(loopbackOnly)).build());
        } catch (IllegalStateException alreadySet) {
            // Set by an earlier test in this sandbox.
        }
    }
}
