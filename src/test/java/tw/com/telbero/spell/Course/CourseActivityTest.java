/*
 * Robolectric tests of the course list screen. Preferences are seeded before open(), which builds
 * the activity from a plain intent and idles the looper. The tests check the greeting, purchase
 * label, learned-day count and the daily free-time reset, and that each button starts the expected
 * screen with its extras. They also check which stored values logout clears and which it keeps,
 * and that back asks before leaving.
 */
package tw.com.telbero.spell.Course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import tw.com.telbero.spell.Book.BookActivity;
import tw.com.telbero.spell.Chart.ChartActivity;
import tw.com.telbero.spell.Info.InfoActivity;
import tw.com.telbero.spell.Intro.IntroActivityTest;
import tw.com.telbero.spell.Login.LoginActivity;
import tw.com.telbero.spell.Purchase.PurchaseActivity;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.Stage.StageActivity;
import tw.com.telbero.spell.TestHost;

@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest
{
    /**
     * One hour in milliseconds, used to backdate the first-use date.
     */
    private static final long HOUR = 3600 * 1000L;
    private SharedPreferences prefs;

    @Before
    public void setUp()
    {
        TestHost.install();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /** As the intro, the login and LaunchRouter start it. */
    private ActivityController<CourseActivity> open()
    {
        ActivityController<CourseActivity> controller = Robolectric.buildActivity(CourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class)).setup();
        // Idling runs the work the screen posts during setup before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String today()
    {
        // Same pattern as the stored previousDate, so the two can be compared as strings.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private Intent opened(CourseActivity course, View button, Class<?> screen)
    {
        button.performClick();
        Intent next = shadowOf(course).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void showsCardsGreetingLearnedDaysAndDailyFreeTime()
    {
        // A date 75 hours ago gives 3 learned days (75 / 24 = 3.125). A previousDate before today
        // triggers the daily reset.
        prefs.edit().putString("id", "7").putString("nickname", "Amy").putString("isPurchased", "true")
                .putString("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(System.currentTimeMillis() - 75 * HOUR)))
                .putString("previousDate", "2000-01-01").putString("limitSeconds", "1000").commit();
        CourseActivity course = open().get();
        assertEquals(5, ((RecyclerView) course.findViewById(R.id.recycler_view_courses)).getAdapter().getItemCount());
        assertEquals(course.getString(R.string.tv_course_user_purchased), course.courseUserText.getText().toString());
        assertEquals("Hi! Amy", course.usernameText.getText().toString());
        assertEquals(View.VISIBLE, course.logoutButton.getVisibility());
        assertEquals(View.INVISIBLE, course.loginCourseButton.getVisibility());
        assertEquals("3", course.learnedDaysText.getText().toString());
        assertEquals("a new day", "420000", prefs.getString("limitSeconds", ""));
        assertEquals(today(), prefs.getString("previousDate", ""));

        // previousDate is now today, so the second open keeps the 1000 left instead of resetting.
        prefs.edit().remove("id").remove("isPurchased").putString("limitSeconds", "1000").commit();
        course = open().get();
        assertEquals(course.getString(R.string.tv_course_user_free), course.courseUserText.getText().toString());
        assertEquals(course.getString(R.string.tv_course_hi_new_student), course.usernameText.getText().toString());
        assertEquals(View.VISIBLE, course.loginCourseButton.getVisibility());
        assertEquals(View.INVISIBLE, course.logoutButton.getVisibility());
        assertEquals("the same day", "1000", prefs.getString("limitSeconds", ""));
    }

    @Test
    public void buttonsOpenTheirScreens()
    {
        CourseActivity course = open().get();
        opened(course, course.infoButton, InfoActivity.class);
        opened(course, course.chartButton, ChartActivity.class);
        opened(course, course.shopButton, PurchaseActivity.class);
        assertTrue(opened(course, course.loginCourseButton, LoginActivity.class).getBooleanExtra("isFromCourse", false));

        RecyclerView list = course.findViewById(R.id.recycler_view_courses);
        // Row 4 must be scrolled into view and laid out before its holder exists.
        list.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        CourseAdapter.CoursesViewHolder last = (CourseAdapter.CoursesViewHolder) list.findViewHolderForAdapterPosition(4);
        // Both card buttons pass the card's position as courseReceived.
        assertEquals(4, opened(course, last.getEnterButton(), StageActivity.class).getIntExtra("courseReceived", -1));
        assertEquals(4, opened(course, last.getWordSetButton(), BookActivity.class).getIntExtra("courseReceived", -1));
    }

    @Test
    public void logoutKeepsDeviceValuesAndOpensLogin()
    {
        prefs.edit().putString("id", "7").putString("nickname", "Amy").putString("mapPassed", "3")
                .putString("introWatched", "true").putString("isRegistered", "true").commit();
        ActivityController<CourseActivity> controller = open();
        // Full access bought in the shop; back returns to this screen.
        controller.pause();
        prefs.edit().putString("isPurchased", "true").commit();
        controller.resume();
        CourseActivity course = controller.get();

        opened(course, course.logoutButton, LoginActivity.class);
        assertNull(prefs.getString("id", null));
        assertNull(prefs.getString("nickname", null));
        assertNull(prefs.getString("mapPassed", null));
        assertEquals("true", prefs.getString("introWatched", ""));
        assertEquals("true", prefs.getString("isRegistered", ""));
        // After logout the day is marked as today and free time is back at 420000, while the
        // purchase flag stays.
        assertEquals(today(), prefs.getString("previousDate", ""));
        assertEquals("420000", prefs.getString("limitSeconds", ""));
        assertEquals("true", prefs.getString("isPurchased", ""));
    }

    @Test
    public void backAsksBeforeLeaving()
    {
        // The back-confirmation check is shared with the intro screen's test.
        IntroActivityTest.assertBackAsksBeforeLeaving(open().get());
    }
}
