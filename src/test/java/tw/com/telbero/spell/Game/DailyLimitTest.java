/*
 * Robolectric test of the unpaid daily free time in the game. openGame() reaches GameActivity the
 * way the lesson screen's Learn button does, checks the timer shown before Start, presses Start
 * and idles. The virtual clock is advanced with idle(), the game is destroyed to save what is
 * left, and it is reopened to check the count resumes. At zero a limit dialog stops play, and its
 * buttons lead to the shop or back to the lesson.
 */
package tw.com.telbero.spell.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import tw.com.telbero.spell.Course.CourseActivity;
import tw.com.telbero.spell.Lesson.LessonActivity;
import tw.com.telbero.spell.Purchase.PurchaseActivity;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.TestHost;

@RunWith(RobolectricTestRunner.class)
public class DailyLimitTest
{
    @Before
    public void setUp()
    {
        TestHost.install();
    }

    @Test
    public void freeTimeCountsDownCarriesOverAndEndsInLimitDialog()
    {
        // Three seconds of today's free time are left.
        prefs().edit().putString("isPurchased", "false").putString("limitSeconds", "3000")
                .putString("mapPassed", "0").putString("gamePassed", "0:0").commit();
        ActivityController<GameActivity> first = openGame("0:03");
        assertEquals("0:03", timer(first.get()));
        idle(1000);
        assertEquals("0:02", timer(first.get()));
        first.pause().stop().destroy();
        // The saved 1000 is the "0:01" shown when the game is reopened.
        assertEquals("the time left is saved on leaving", "1000", prefs().getString("limitSeconds", ""));

        GameActivity game = openGame("0:01").get();
        assertEquals("reopened, the count goes on from the saved time", "0:01", timer(game));
        idle(1000);
        assertEquals("0:00", timer(game));
        // The count reaching 0:00 is what opens the limit dialog.
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        assertFalse("play stops", game.isTimerRunning || game.timerRunning);
        // Five more seconds leave the timer at 0:00, so the countdown has stopped.
        idle(5000);
        assertEquals("0:00", timer(game));

        limit.findViewById(R.id.btn_limit_purchase).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        limit.findViewById(R.id.btn_limit_lesson).performClick();
        Intent back = shadowOf(game).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), back.getComponent().getClassName());
        // The lesson button returns to the course the game was opened for.
        assertEquals(0, back.getIntExtra("courseReceived", -1));

        GameActivity again = openGame("0:00").get();
        // A new dialog, not the earlier one, appears on reopening, and the start layout stays
        // visible.
        assertTrue("with no time left the game does not start", ShadowDialog.getLatestDialog() != limit
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, again.findViewById(R.id.lyt_game_start).getVisibility());
    }

    /** Course 1, map 1, lesson 1 as the lesson screen's Learn button starts it, showing timeLeft; then Start. */
    private static ActivityController<GameActivity> openGame(String timeLeft)
    {
        // Course 0 and map 0 are the extras the lesson screen needs to start lesson 1.
        Intent toLesson = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class)
                .putExtra("courseReceived", 0).putExtra("mapNumToReceive", 0);
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, toLesson).setup().get();
        lesson.findViewById(R.id.btn_start_game).performClick();
        // The lesson starts the game for a result, so the intent is taken from that record.
        Intent toGame = shadowOf(lesson).getNextStartedActivityForResult().intent;
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, toGame).setup();
        assertEquals("the time left shows while unpaid", View.VISIBLE, game.get().findViewById(R.id.lyt_game_limit).getVisibility());
        assertEquals("the time left shows before Start", timeLeft, timer(game.get()));
        game.get().findViewById(R.id.btn_game_start).performClick();
        // Half a second after Start lets the timer begin before the caller counts.
        idle(500);
        return game;
    }

    private static String timer(GameActivity game)
    {
        return ((TextView) game.findViewById(R.id.tv_game_limit_timer)).getText().toString();
    }

    private static SharedPreferences prefs()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    private static void idle(long millis)
    {
        // Advances only the looper's virtual clock, which is what drives the timer; no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
