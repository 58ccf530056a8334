/*
 * Tests the lesson screen of the first course (courseReceived 0) with Robolectric, reaching it as
 * the app does: a course card or a StageActivity map button starts an intent, and LessonActivity
 * is built from it. Progress is first written into the "pref" preferences as mapPassed and
 * gamePassed. The course-0 tests use unsuffixed keys, the other courses keys such as mapPassed2 or
 * gamePassed3. Helpers open picker cells and check the timed HUD dialog, the single coloured span
 * in each word and the GameActivity intents that buttons start. idle advances the main looper so
 * posted and delayed work runs.
 */
package tw.com.telbero.spell.Lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import java.util.ArrayList;
import java.util.Arrays;

import tw.com.telbero.spell.Course.CourseActivity;
import tw.com.telbero.spell.Game.GameActivity;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.Stage.StageActivity;
import tw.com.telbero.spell.TestHost;

@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest
{
    @Before
    public void setUp()
    {
        TestHost.install();
    }

    @Test
    public void courseCardOpensMapsThenLessonAtSavedProgressAndBackReturns()
    {
        // gamePassed "3:4" comes back below as spotNumber 3 and unitNumber 4 in the back intent.
        save("0", "3:4");
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class).setup().get();
        // idle(0) runs the work already due, so the course list lays out and
        // findViewHolderForAdapterPosition returns a holder.
        idle(0);
        RecyclerView cards = course.findViewById(R.id.recycler_view_courses);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_enter_course).performClick();
        Intent toStage = shadowOf(course).getNextStartedActivity();
        assertEquals(StageActivity.class.getName(), toStage.getComponent().getClassName());
        assertEquals(0, toStage.getIntExtra("courseReceived", -1));

        LinearLayout maps = Robolectric.buildActivity(StageActivity.class, toStage).setup().get().findViewById(R.id.lyt_stage_maps);
        assertEquals("course 1 has 5 maps", 5, maps.getChildCount());
        // With mapPassed "0", the second map button is disabled.
        assertFalse("maps past the saved progress are locked", maps.getChildAt(1).isEnabled());
        LessonActivity lesson = openMap(maps, 0);

        assertEquals("4", text(lesson, R.id.tv_lesson));
        assertEquals("con", text(lesson, R.id.tv_syllable));
        assertEquals(5, ((ProgressBar) lesson.findViewById(R.id.prgb_lesson)).getProgress());
        // Each word carries one span over its syllable: in "second", offsets 2 to 5 cover "con".
        assertColoured(lesson, R.id.tv_word1, "cone", 0, 3);
        assertColoured(lesson, R.id.tv_word2, "contest", 0, 3);
        assertColoured(lesson, R.id.tv_word3, "second", 2, 5);

        // Back is expected to start StageActivity again at the same course and saved position.
        lesson.onBackPressed();
        Intent back = shadowOf(lesson).getNextStartedActivity();
        assertEquals(StageActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(0, back.getIntExtra("courseReceived", -1));
        assertEquals(3, back.getIntExtra("spotNumber", -1));
        assertEquals(4, back.getIntExtra("unitNumber", -1));
    }

    @Test
    public void nextAndPreviousMoveWithinLearnedLessonsAndRefuseWithHud()
    {
        // At "0:1" the current syllable is "so"; the next lesson is not learned yet, and the
        // previous one, "sk", is the first.
        LessonActivity lesson = openLesson("0", "0:1");
        lesson.findViewById(R.id.btn_next_lesson).performClick();
        assertHud("You have not learned this lesson yet.");
        // A refused move leaves the shown lesson unchanged.
        assertEquals("so", text(lesson, R.id.tv_syllable));

        lesson.findViewById(R.id.btn_previous_lesson).performClick();
        assertEquals("sk", text(lesson, R.id.tv_syllable));
        assertEquals("sky", text(lesson, R.id.tv_word1));
        // An earlier lesson is labelled Review words, while the current one is labelled New words
        // below.
        assertEquals("Review words", text(lesson, R.id.tv_word_card_description));
        lesson.findViewById(R.id.btn_previous_lesson).performClick();
        assertHud("This is the first lesson.");

        lesson.findViewById(R.id.btn_next_lesson).performClick();
        assertEquals("so", text(lesson, R.id.tv_syllable));
        assertEquals("sock", text(lesson, R.id.tv_word1));
        assertEquals("New words", text(lesson, R.id.tv_word_card_description));

        // With mapPassed "1" this map opens at its last lesson, 15, so moving on is refused.
        LessonActivity passed = openLesson("1", "0:0");
        assertEquals("a passed map opens at its last lesson", "15", text(passed, R.id.tv_lesson));
        assertColoured(passed, R.id.tv_word3, "people", 3, 6);
        passed.findViewById(R.id.btn_next_lesson).performClick();
        assertHud("This is the last lesson.");
    }

    @Test
    public void pickerOpensLearnedLessonAndRefusesUnlearned()
    {
        LessonActivity lesson = openLesson("0", "1:2");
        // Row 1, column 1 is lesson 2 ("ar"), already learned at "1:2". The tap switches the
        // lesson, and after 500 ms the picker dialog is closed.
        pickerCell(lesson, 1, 1).performClick();
        idle(500);
        assertEquals("2", text(lesson, R.id.tv_lesson));
        assertEquals("ar", text(lesson, R.id.tv_syllable));
        assertEquals("car", text(lesson, R.id.tv_word1));
        assertFalse(lesson.dialog.isShowing());

        // Column 3 of the same row lies past the saved progress and is refused.
        pickerCell(lesson, 1, 3).performClick();
        assertHud("You have not learned this lesson yet.");
        assertEquals("ar", text(lesson, R.id.tv_syllable));
    }

    @Test
    public void learnStartsGameOnceAndChallengeOffersReviewsOnceLearned()
    {
        LessonActivity fresh = openLesson("0", "0:0");
        // The challenge dialog is opened afresh for each button. At "0:0" neither button starts a
        // game; both show the same message, show btn_i_know and hide btn_challenge_word.
        for (int button : new int[] { R.id.btn_challenge_word, R.id.btn_challenge_sentence })
        {
            fresh.findViewById(R.id.btn_start_challenge).performClick();
            Dialog challenge = ShadowDialog.getLatestDialog();
            challenge.findViewById(button).performClick();
            assertEquals("Learn a lesson first, then you can take the challenge.",
                    ((TextView) challenge.findViewById(R.id.tv_challenge_please)).getText().toString());
            assertEquals(View.VISIBLE, challenge.findViewById(R.id.btn_i_know).getVisibility());
            assertEquals(View.GONE, challenge.findViewById(R.id.btn_challenge_word).getVisibility());
            assertNull(shadowOf(fresh).getNextStartedActivity());
        }

        // At "2:3" the learn button passes the saved spot and unit, map 0 and course 0 to
        // GameActivity in mode 0. The word and sentence challenges start modes 1 and 2.
        LessonActivity lesson = openLesson("0", "2:3");
        lesson.findViewById(R.id.btn_start_game).performClick();
        Intent game = startedOnce(lesson, 0);
        assertEquals(2, game.getIntExtra("spotNumber", -1));
        assertEquals(3, game.getIntExtra("unitNumber", -1));
        assertEquals(0, game.getIntExtra("mapNumber", -1));
        assertEquals(0, game.getIntExtra("courseReceived", -1));
        assertEquals(0, game.getIntExtra("mapNumToReceive", -1));
        assertFalse(game.getBooleanExtra("isClassAllPassed", true));
        assertFalse(game.getBooleanExtra("isReplay", true));

        lesson.findViewById(R.id.btn_start_challenge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_challenge_word).performClick();
        startedOnce(lesson, 1);
        lesson.findViewById(R.id.btn_start_challenge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_challenge_sentence).performClick();
        startedOnce(lesson, 2);
    }

    @Test
    public void recreatedLessonKeepsItsCourseMapAndReviewMode()
    {
        save("0", "0:0");
        // With mapPassed2 at "1", map 0 of the course at index 1 is expected to open at its last
        // lesson in review mode.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putString("mapPassed2", "1").commit();
        ActivityController<LessonActivity> controller = Robolectric.buildActivity(LessonActivity.class, toLesson(1, 0)).setup();
        // recreate destroys and rebuilds the activity, so what the lesson shows afterwards must be
        // rebuilt from what Android hands the new instance.
        controller.recreate();
        LessonActivity lesson = controller.get();

        assertEquals("15", text(lesson, R.id.tv_lesson));
        assertEquals("us", text(lesson, R.id.tv_syllable));
        assertEquals("Review words", text(lesson, R.id.tv_word_card_description));
    }

    @Test
    public void pickerCellShowsTheSelectedColourWhenTappedOrRebound()
    {
        LessonActivity lesson = openLesson("0", "1:2");
        // The selected colour is the same wm_anakiwa used for the syllable spans.
        int selected = lesson.getResources().getColor(R.color.wm_anakiwa);
        TextView tapped = (TextView) pickerCell(lesson, 1, 1);
        tapped.performClick();
        assertEquals(selected, tapped.getCurrentTextColor());
        // Lets the tap's delayed work finish before the adapter is tested on its own.
        idle(500);

        // A cell bound before as unselected, or as locked, is rebound as the selected one.
        LessonSyllableAdapter adapter = new LessonSyllableAdapter(lesson, new ArrayList<>(Arrays.asList("ar", "or", "er", "ir")), 12, 1, 1, 2);
        // A bare FrameLayout serves as parent. The one holder is reused, so each bind meets the
        // state the previous bind left.
        LessonSyllableAdapter.ItemViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(lesson), 0);
        for (int before : new int[] {0, 3})
        {
            adapter.onBindViewHolder(holder, before);
            adapter.onBindViewHolder(holder, 2);
            assertEquals(selected, ((TextView) holder.itemView.findViewById(R.id.item_btn_lesson_syllable)).getCurrentTextColor());
        }
    }

    @Test
    public void pickerShowsEachLetterGroupWithItsNumber()
    {
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putString("mapPassed3", "2").putString("gamePassed3", "2:5").commit();
        // Course index 2 reads its own suffixed progress keys.
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, toLesson(2, 2)).setup().get();

        // A cell's text is its letter group followed directly by its number, as in "con36".
        assertEquals("con36", ((TextView) pickerCell(lesson, 2, 2)).getText().toString());
        assertEquals("de6", ((TextView) pickerCell(lesson, 2, 3)).getText().toString());
    }

    /**
     * Overwrites both unsuffixed keys in one synchronous commit, so the next activity that is
     * built reads them.
     */
    private static void save(String mapPassed, String gamePassed)
    {
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putString("mapPassed", mapPassed).putString("gamePassed", gamePassed).commit();
    }

    /** Course 1, map 1, reached as a course card does: through StageActivity's map button. */
    private static LessonActivity openLesson(String mapPassed, String gamePassed)
    {
        save(mapPassed, gamePassed);
        Intent toStage = new Intent(RuntimeEnvironment.getApplication(), StageActivity.class).putExtra("courseReceived", 0);
        // The StageActivity is built only to click its first map button.
        return openMap((LinearLayout) Robolectric.buildActivity(StageActivity.class, toStage).setup().get()
                .findViewById(R.id.lyt_stage_maps), 0);
    }

    /** The intent that a map button of the course's StageActivity starts LessonActivity with. */
    private static Intent toLesson(int course, int map)
    {
        Intent toStage = new Intent(RuntimeEnvironment.getApplication(), StageActivity.class).putExtra("courseReceived", course);
        LinearLayout maps = Robolectric.buildActivity(StageActivity.class, toStage).setup().get().findViewById(R.id.lyt_stage_maps);
        maps.getChildAt(map).performClick();
        // The map button's context is the StageActivity, whose shadow holds the started intent.
        return shadowOf((Activity) maps.getContext()).getNextStartedActivity();
    }

    /**
     * Clicks one map button, checks that the started intent targets LessonActivity, and builds the
     * lesson from that exact intent so it gets the same extras as in the app.
     */
    private static LessonActivity openMap(LinearLayout maps, int map)
    {
        maps.getChildAt(map).performClick();
        Intent toLesson = shadowOf((Activity) maps.getContext()).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), toLesson.getComponent().getClassName());
        return Robolectric.buildActivity(LessonActivity.class, toLesson).setup().get();
    }

    /**
     * Each call reopens the picker with btn_total_lesson and idles so the nested lists lay out.
     * row picks a section holder in the outer RecyclerView and column a cell in that section's
     * itemRecycler; the result is the cell's syllable button.
     */
    private static View pickerCell(LessonActivity lesson, int row, int column)
    {
        lesson.findViewById(R.id.btn_total_lesson).performClick();
        idle(0);
        RecyclerView sections = lesson.dialog.findViewById(R.id.sectioned_recycler_view);
        RecyclerView cells = ((SectionAdapter.SectionViewHolder) sections.findViewHolderForAdapterPosition(row)).itemRecycler;
        return cells.findViewHolderForAdapterPosition(column).itemView.findViewById(R.id.item_btn_lesson_syllable);
    }

    /**
     * getNextStartedActivity consumes the intent, so the second call checks that nothing else was
     * queued. The first intent is returned so callers can check its extras.
     */
    private static Intent startedOnce(LessonActivity lesson, int gameMode)
    {
        Intent started = shadowOf(lesson).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(gameMode, started.getIntExtra("gameMode", -1));
        assertNull("GameActivity starts once", shadowOf(lesson).getNextStartedActivity());
        return started;
    }

    /**
     * The HUD is taken as the latest dialog and its text is searched through the whole decor view.
     * After one second of looper time it must have closed; this also advances the looper for the
     * caller.
     */
    private static void assertHud(String message)
    {
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        assertTrue(message + " in the HUD", hasText(hud.getWindow().getDecorView(), message));
        idle(1000);
        assertFalse("the HUD closes after a second", hud.isShowing());
    }

    /**
     * A depth-first search for a TextView whose full text equals the message. For a view that is
     * not a ViewGroup, the loop condition fails at once.
     */
    private static boolean hasText(View view, String text)
    {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
        {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            if (hasText(((ViewGroup) view).getChildAt(i), text))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects exactly one ForegroundColorSpan in wm_anakiwa, with the start inclusive and the end
     * exclusive, so "cone" with 0 and 3 colours "con".
     */
    private static void assertColoured(Activity activity, int id, String word, int start, int end)
    {
        CharSequence shown = ((TextView) activity.findViewById(id)).getText();
        assertEquals(word, shown.toString());
        ForegroundColorSpan[] spans = ((Spanned) shown).getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(activity.getResources().getColor(R.color.wm_anakiwa), spans[0].getForegroundColor());
        assertEquals(start, ((Spanned) shown).getSpanStart(spans[0]));
        assertEquals(end, ((Spanned) shown).getSpanEnd(spans[0]));
    }

    private static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main-looper tasks due within millis; 0 runs only what is due now.
     */
    private static void idle(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
