package tw.com.telbero.spell;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.URI;

import spellserver.SpellServer;

/**
 * What a device gives the app and Robolectric does not: a signed package, a launcher that takes
 * badge counts, and the backend (its replacement in stubs/, on the address the native library names).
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
    }
}
