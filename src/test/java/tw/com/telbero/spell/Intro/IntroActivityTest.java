/*
 * Walks IntroActivity, the first-start walkthrough, under Robolectric with the frame clock paused
 * and stepped in 16 ms frames, so its animations, hints and delays run in frames as on a device.
 * setUp builds the activity step by step so that the dots view gets a device-like surface holder
 * between create and start. tearDown pauses the activity so its drawing thread stops. The tests
 * drive each step through clicks, drags on the dots view and speech results fed to the activity's
 * own recognizer. They check step numbers, texts, played sounds and the level test's result
 * dialog. assertBackAsksBeforeLeaving is public for use by other screens.
 */
package tw.com.telbero.spell.Intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tw.com.telbero.spell.Course.CourseActivity;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.TestHost;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest
{
    /**
     * Kept so that tearDown and the close test can drive lifecycle steps after setUp.
     */
    private ActivityController<IntroActivity> controller;
    private IntroActivity intro;

    /**
     * What a device gives the dots view and Robolectric's FakeSurfaceHolder does not: a valid
     * Surface (Robolectric's ShadowSurface) whose lockCanvas waits for the next frame.
     */
    static class DeviceSurfaceHolder extends ShadowSurfaceView.FakeSurfaceHolder
    {
        /**
         * A real Surface on a SurfaceTexture, returned every time, so the view sees a valid
         * surface whether or not it is on screen.
         */
        final Surface surface = new Surface(new SurfaceTexture(0));

        @Override
        public Surface getSurface()
        {
            return surface;
        }

        @Override
        public Canvas lockCanvas()
        {
            try {
                // 16 ms per lock keeps a drawing thread at about one frame per 16 ms.
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A new Canvas with no bitmap each time. What is drawn on it is not checked.
            return new Canvas();
        }
    }

    @Before
    public void setUp()
    {
        TestHost.install();
        // A device draws a frame every 16 ms as time passes; the host's default of 1 ms makes the
        // intro's animations take 16 times the frames, and unpaused it draws ahead of the clock
        // with no end while the step 2 hint loops.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // While paused, frames run only when the looper's clock advances, which idle() does in 16
        // ms steps.
        ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // LaunchRouter's intent for a first start.
        controller = Robolectric.buildActivity(IntroActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class)).create();
        // Set between create() and start(): the view only exists after create(), and the later
        // lifecycle steps then see the device-like holder.
        ReflectionHelpers.setField(controller.get().connectDotsView, "surfaceHolder", new DeviceSurfaceHolder());
        intro = controller.start().postCreate(null).resume().visible().get();
        // idle(0) runs whatever the lifecycle posted without moving the clock.
        idle(0);
    }

    @After
    public void tearDown()
    {
        // The close test has already destroyed the activity, so the pause is skipped there.
        if (!intro.isDestroyed())
        {
            controller.pause(); // stops the drawing thread
        }
    }

    /** Lets the given time pass frame by frame. */
    private static void idle(long millis)
    {
        // Advances in slices of up to 16 ms so each frame runs at its own time. For example, 30 ms
        // runs as 16 and then 14. The final idle() runs anything that is now due.
        for (long passed = 0; passed < millis; passed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - passed)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private float[] dot(float xShare, float yShare)
    {
        // Dots are given as shares of the view's size, so the drags do not depend on its pixel
        // dimensions.
        return new float[] {xShare * intro.connectDotsView.getWidth(), yShare * intro.connectDotsView.getHeight()};
    }

    private void drag(float[] from, float[] to)
    {
        // Down at from, then move and up at to. Each event comes 30 ms after the last and carries
        // the current uptime, so the view sees a timed stroke.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            idle(30); // a finger takes its time
            float[] at = i == 0 ? from : to;
            long now = SystemClock.uptimeMillis();
            intro.connectDotsView.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], at[0], at[1], 0));
        }
    }

    private void say(String heard)
    {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard)));
        // Feeds one candidate straight to the activity's own recognizer.
        shadowOf(intro.speechRecognizer).triggerOnResults(results);
    }

    private String text(TextView view)
    {
        return view.getText().toString();
    }

    @Test
    public void walkthroughTestsTheLevelAndOpensCourses()
    {
        // Host sound ids stay 0 (SoundPool's native load); give them a device's distinct ids.
        ReflectionHelpers.setField(intro, "soundCorrectId", 1);
        ReflectionHelpers.setField(intro, "soundWrongId", 2);
        ReflectionHelpers.setField(intro, "soundEndingId", 3);
        // playedSounds, read by reflection, lists each SoundPool play in order, so the right,
        // wrong and ending sounds can be checked by id.
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(
                shadowOf((SoundPool) ReflectionHelpers.getField(intro, "soundPool")), "playedSounds");

        intro.nextButton.performClick();
        // 2.9 s after Next, step 2's hint finger shows.
        idle(2900);
        assertEquals(View.VISIBLE, intro.blueFingerView.getVisibility());

        float[] mi = dot(0.29f, 0.55f);
        float[] ss = dot(0.72f, 0.5f);
        // A drag from the right dot to the left one leaves the answer empty and the step at 2.
        // Left to right spells "Miss" and moves to step 3.
        drag(ss, mi);
        assertEquals("another path resets", "", text(intro.answerText));
        assertEquals(2, intro.stepNumber);
        drag(mi, ss);
        assertEquals("Miss", text(intro.answerText));
        assertEquals(3, intro.stepNumber);

        idle(2900);
        // Step 3 says "hi". "hello" is shown with the try-again prompt. After 1.5 s, "Hi" counts
        // as correct although its case differs, and 0.8 s later the intro is at step 4.
        assertEquals("hi", shadowOf(intro.tts).getLastSpokenText());
        intro.speakButton.performClick();
        say("hello");
        assertEquals(intro.getString(R.string.tv_intro_try_again), text(intro.speakPromptText));
        assertEquals("hello", text(intro.speakAnswerText));
        idle(1500);
        intro.speakButton.performClick();
        say("Hi");
        assertEquals(intro.getString(R.string.tv_speak_prompt_correct), text(intro.speakPromptText));
        idle(800);
        assertEquals(4, intro.stepNumber);

        intro.beginTestButton.performClick();
        idle(1100);
        // The level test opens on "male", question 1 of 21. The wrong choice's text starts with a
        // space.
        assertEquals("male", text(intro.testWordText));
        assertEquals("1/21", text(intro.testNumberText));
        assertEquals("男性的", text(intro.correctSide == 0 ? intro.testLeftButton : intro.testRightButton));
        assertEquals(" 女性的", text(intro.correctSide == 0 ? intro.testRightButton : intro.testLeftButton));
        // 5 of the first 7 right (the first two missed), all of the second 7, none of the last 7.
        for (int i = 0; i < 21; i++) {
            // Questions 2 to 13 are answered right and 0, 1 and 14 to 20 wrong: 12 right and 9
            // wrong. 12/21 is 57.1 percent, shown as 57.
            boolean right = i >= 2 && i < 14;
            // left is true when the button to press is the left one: the correct side for a right
            // answer, the other side for a wrong one.
            boolean left = (intro.correctSide == 0) == right;
            (left ? intro.testLeftButton : intro.testRightButton).performClick();
            ImageView sign = left ? intro.testSignLeftView : intro.testSignRightView;
            assertEquals(right ? R.mipmap.right_circle : R.mipmap.wrong_x,
                    shadowOf(sign.getDrawable()).getCreatedFromResId());
            // Each click plays sound id 1 if right and 2 if wrong, in click order.
            assertEquals(right ? 1 : 2, played.get(i).soundId);
            // 600 ms between questions, and 1.6 s after the last so that the result dialog and the
            // ending sound arrive.
            idle(i < 20 ? 600 : 1600);
        }
        // 22 plays in all: 21 answers, then the ending sound.
        assertEquals("ending sound last", Arrays.asList(22, 3), Arrays.asList(played.size(), played.get(21).soundId));

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("12", "9", "57", "英檢中級"), Arrays.asList(
                text((TextView) result.findViewById(R.id.tv_intro_count_correct)),
                text((TextView) result.findViewById(R.id.tv_intro_count_wrong)),
                text((TextView) result.findViewById(R.id.tv_intro_count_percentage)),
                text((TextView) result.findViewById(R.id.tv_suggested_class))));
        // Finishing the level test stores introWatched as "true".
        assertEquals("true", intro.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("introWatched", ""));
        result.findViewById(R.id.ib_ok).performClick();
        assertEquals(CourseActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheIntroEndsTheWaveThreadAndReleasesTheRecognizer() throws Exception
    {
        // A full close must stop the wave thread within 1 s and destroy the recognizer.
        controller.pause().stop().destroy();
        intro.waveController.join(1000);
        assertFalse(intro.waveController.isAlive());
        assertTrue(shadowOf(intro.speechRecognizer).isDestroyed());
    }

    @Test
    public void skipSavesWatchedAndOpensCourses()
    {
        // Skip stores the same introWatched flag as finishing, then opens the courses.
        intro.skipButton.performClick();
        assertEquals("true", intro.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("introWatched", ""));
        assertEquals(CourseActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving()
    {
        assertBackAsksBeforeLeaving(intro);
    }

    /** Back shows the exit dialog: cancel closes it and stays, confirm leaves the app. */
    public static void assertBackAsksBeforeLeaving(Activity screen)
    {
        screen.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Cancel must close the dialog without finishing the screen.
        exit.findViewById(R.id.btn_exit_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        // A second back opens a new dialog, read again from ShadowDialog. Its confirm closes it
        // and finishes the screen.
        exit = ShadowDialog.getLatestDialog();
        ((Button) exit.findViewById(R.id.btn_exit_confirm)).performClick();
        assertFalse(exit.isShowing());
        assertTrue(screen.isFinishing());
    }
}
