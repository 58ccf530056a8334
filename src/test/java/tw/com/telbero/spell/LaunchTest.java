/*
 * Checks where the app goes at launch and how a push message is shown, using Robolectric. Each
 * routing test goes through launchWith, which writes chosen strings into the "pref" preferences,
 * builds MainActivity, advances the main looper one second, then builds whichever activity
 * MainActivity started and returns its class. The push test calls
 * NotificationService.onMessageReceived directly, inspects the posted notification and reads the
 * badge count from broadcast intents. setUp runs TestHost.install before every test.
 */
package tw.com.telbero.spell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tw.com.telbero.spell.Course.CourseActivity;
import tw.com.telbero.spell.Intro.IntroActivity;
import tw.com.telbero.spell.Login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
    /**
     * A null argument leaves that key unwritten, so each test sets only the keys it needs. The
     * result is the class of the screen MainActivity opened.
     */
    private Class<?> launchWith(String id, String introWatched, String isRegistered) throws Exception
    {
        SharedPreferences.Editor edit = RuntimeEnvironment.getApplication()
                .getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        if (id != null) edit.putString("id", id);
        if (introWatched != null) edit.putString("introWatched", introWatched);
        if (isRegistered != null) edit.putString("isRegistered", isRegistered);
        // commit writes synchronously, so the values are in place before MainActivity reads them
        // during setup.
        edit.commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // peek leaves the intent queued, so getNextStartedActivity below still finds it. Nothing
        // may be started before looper time advances.
        assertNull("routes only after one second", shadowOf(main).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The next screen is built from the started intent's class name and that same intent, so
        // its extras reach it.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        assertNotNull("opens with its layout", screen.findViewById(android.R.id.content));
        // Exactly one child under the content frame shows that the screen set its layout.
        assertEquals(1, ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        return screen.getClass();
    }

    @Test
    public void savedIdOpensCourses() throws Exception
    {
        assertEquals(CourseActivity.class, launchWith("7", null, null));
    }

    @Test
    public void registeredUserWithoutIdOpensLogin() throws Exception
    {
        assertEquals(LoginActivity.class, launchWith(null, "true", "true"));
    }

    @Test
    public void watchedIntroAloneOpensCourses() throws Exception
    {
        assertEquals(CourseActivity.class, launchWith(null, "true", null));
    }

    @Test
    public void firstStartOpensIntro() throws Exception
    {
        // This differs from registeredUserWithoutIdOpensLogin only in introWatched being "yes"
        // rather than "true". With that change the expected screen becomes IntroActivity.
        assertEquals(IntroActivity.class, launchWith(null, "yes", "true"));
    }

    @Test
    public void pushMessagePostsNotificationAndBadge()
    {
        NotificationService service = Robolectric.setupService(NotificationService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // A message built from an empty data map must post no notification.
        service.onMessageReceived(new RemoteMessage(new HashMap<String, String>()));
        assertEquals("a message without data posts nothing", 0, shadowOf(manager).size());

        Map<String, String> data = new HashMap<>();
        data.put("title", "New lesson");
        data.put("text", "Come back and spell");
        service.onMessageReceived(new RemoteMessage(data));

        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New lesson", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back and spell", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the intent wrapped in the notification's PendingIntent; a tap is
        // expected to reopen MainActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(1, lastBadgeCount());

        // Setting up CourseActivity resumes it, and the resumed screen is expected to broadcast a
        // badge count of 0.
        Robolectric.buildActivity(CourseActivity.class).setup();
        assertEquals("a resumed screen clears the badge", 0, lastBadgeCount());
    }

    @Before
    public void setUp()
    {
        TestHost.install();
    }

    /**
     * Broadcasts accumulate for the whole test, so the loop keeps the extra of the last badge
     * broadcast. -1 means none was sent or it carried no count. For counts 1 then 0 it returns 0.
     */
    private int lastBadgeCount()
    {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        int count = -1;
        for (Intent intent : sent)
        {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction()))
            {
                count = intent.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }
}
