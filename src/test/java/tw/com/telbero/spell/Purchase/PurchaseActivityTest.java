/*
 * Drives the shop screen under Robolectric, reached from the course screen. Clicking buy asks the
 * static BillingService.current store and records the answer as the string "isPurchased" in the
 * "pref" preferences. The course screen's user label then follows that flag after a pause and
 * resume. Each test may replace the store, and tearDown puts back the one captured when the test
 * instance was made, so a swapped store never leaks into the next test. The second test goes on
 * from lesson to game with no free time left, and checks that a purchase lifts the limit.
 */
package tw.com.telbero.spell.Purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import tw.com.telbero.spell.Course.CourseActivity;
import tw.com.telbero.spell.Game.GameActivity;
import tw.com.telbero.spell.Lesson.LessonActivity;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.TestHost;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest
{
    /**
     * Captured when the test instance is built, before any test body swaps the store.
     */
    private final BillingService store = BillingService.current;

    @Before
    public void setUp()
    {
        // Must run before any activity is built, since the screens rely on the signed package,
        // launcher, backend and loopback-only image loading it sets up.
        TestHost.install();
    }

    @After
    public void tearDown()
    {
        BillingService.current = store;
    }

    @Test
    public void shopFromCourseScreenAnswersUnpaidAndBackReturns()
    {
        ActivityController<CourseActivity> course = Robolectric.buildActivity(CourseActivity.class).setup();
        PurchaseActivity shop = openShop(course.get());
        assertTrue(shop.findViewById(R.id.btn_purchase_buy).isEnabled());

        shop.findViewById(R.id.btn_purchase_buy).performClick();
        // The test expects the default store to refuse, stored as the string "false" rather than
        // as an absent key.
        assertEquals("false", prefs().getString("isPurchased", ""));
        assertEquals("The purchase did not go through. Nothing was charged.",
                ((TextView) shop.findViewById(R.id.tv_purchase_status)).getText().toString());

        shop.onBackPressed();
        assertTrue("back returns to the course screen", shop.isFinishing());
        // Pause then resume stands in for coming back to the course screen after the shop
        // finishes, so the label is read again.
        course.pause().resume();
        assertEquals(course.get().getString(R.string.tv_course_user_free),
                ((TextView) course.get().findViewById(R.id.tv_course_user)).getText().toString());
    }

    @Test
    public void paidStoreOpensFullAccessAndGameRunsWithoutLimit()
    {
        // The store's purchase is package-private, which is why this test lives in the shop's
        // package; this one succeeds on every call.
        BillingService.current = new BillingService()
        {
            @Override
            boolean purchase(Activity activity, String productId)
            {
                return true;
            }
        };
        ActivityController<CourseActivity> course = Robolectric.buildActivity(CourseActivity.class).setup();
        PurchaseActivity shop = openShop(course.get());
        shop.findViewById(R.id.btn_purchase_buy).performClick();
        assertEquals("true", prefs().getString("isPurchased", ""));
        assertEquals("Purchased: full access is open.",
                ((TextView) shop.findViewById(R.id.tv_purchase_status)).getText().toString());
        shop.findViewById(R.id.ib_purchase_back).performClick();
        course.pause().resume();
        assertEquals(course.get().getString(R.string.tv_course_user_purchased),
                ((TextView) course.get().findViewById(R.id.tv_course_user)).getText().toString());

        // No free time is left today.
        prefs().edit().putString("limitSeconds", "0").putString("mapPassed", "0").putString("gamePassed", "0:0").commit();
        Intent toLesson = new Intent(course.get(), LessonActivity.class).putExtra("courseReceived", 0);
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, toLesson).setup().get();
        lesson.findViewById(R.id.btn_start_game).performClick();
        // The lesson starts the game for a result, so its intent sits in the started-for-result
        // queue rather than in getNextStartedActivity.
        Intent toGame = shadowOf(lesson).getNextStartedActivityForResult().intent;
        GameActivity game = Robolectric.buildActivity(GameActivity.class, toGame).setup().get();
        assertEquals(View.GONE, game.findViewById(R.id.lyt_game_limit).getVisibility());
        game.findViewById(R.id.btn_game_start).performClick();
        // Advancing the main looper ten seconds runs any delayed start; with limitSeconds at 0,
        // lyt_game_start gone means the game went past its start screen anyway.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("the game opens although no free time is left", View.GONE, game.findViewById(R.id.lyt_game_start).getVisibility());
    }

    /**
     * Builds the shop from the very intent the course screen sent, so any extras it carries reach
     * the shop.
     */
    private static PurchaseActivity openShop(CourseActivity course)
    {
        course.findViewById(R.id.btn_shop).performClick();
        Intent toShop = shadowOf(course).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), toShop.getComponent().getClassName());
        return Robolectric.buildActivity(PurchaseActivity.class, toShop).setup().get();
    }

    /**
     * The same private "pref" file the app writes, so assertions and the setup of the no-time test
     * see the app's own values.
     */
    private static SharedPreferences prefs()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }
}
