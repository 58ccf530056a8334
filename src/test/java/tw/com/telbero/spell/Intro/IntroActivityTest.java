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
    private ActivityController<IntroActivity> controller;
    private IntroActivity intro;

    /**
     * What a device gives the dots view and Robolectric's FakeSurfaceHolder does not: a valid
     * Surface (Robolectric's ShadowSurface) whose lockCanvas waits for the next frame.
     */
    static class DeviceSurfaceHolder extends ShadowSurfaceView.FakeSurfaceHolder
    {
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
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return new Canvas();
        }
    }

    @Before
    public void setUp()
    {
        TestHost.install();
        // A device draws a frame every 16 ms; the host's default of 1 ms makes the intro's
        // animations take 16 times the frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // LaunchRouter's intent for a first start.
        controller = Robolectric.buildActivity(IntroActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class)).create();
        ReflectionHelpers.setField(controller.get().connectDotsView, "surfaceHolder", new DeviceSurfaceHolder());
        intro = controller.start().postCreate(null).resume().visible().get();
        idle(0);
    }

    @After
    public void tearDown()
    {
        controller.pause(); // stops the drawing thread
    }

    private static void idle(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private float[] dot(float xShare, float yShare)
    {
        return new float[] {xShare * intro.connectDotsView.getWidth(), yShare * intro.connectDotsView.getHeight()};
    }

    private void drag(float[] from, float[] to)
    {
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
        shadowOf(intro.speechRecognizer).triggerOnResults(results);
    }

    private String text(TextView view)
    {
        return view.getText().toString();
    }

    @Test
    public void skipSavesWatchedAndOpensCourses()
    {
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
        exit.findViewById(R.id.btn_exit_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        ((Button) exit.findViewById(R.id.btn_exit_confirm)).performClick();
        assertFalse(exit.isShowing());
        assertTrue(screen.isFinishing());
    }
}
