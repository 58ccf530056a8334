package tw.com.telbero.spell.Game;

import android.app.Activity;

/**
 * Posts the current amplitude to the waveform view once every interval milliseconds until the
 * thread is interrupted.
 */
public class SpeakWaveThread extends Thread {
    Activity activity;
    SpeakWaveDrawView waveView;
    int interval;
    float amplitude = 0;

    public SpeakWaveThread(int interval, SpeakWaveDrawView waveView, Activity activity) {
        this.waveView = waveView;
        this.activity = activity;
        this.interval = interval;
    }

    private void postAmplitude() {
        activity.runOnUiThread(new AmplitudeRunnable(this));
    }

    private long postAmplitudeTimed() {
        long nowTime = System.currentTimeMillis();

        postAmplitude();

        // Measures only the time spent posting, not the time the UI thread takes to run the post.
        return System.currentTimeMillis() - nowTime;
    }

    @Override
    public void run() {
        while (true) {
            try {
                long normalTime = interval;
                long elapsedTime = postAmplitudeTimed();

                // Subtracts the post time so each cycle lasts about one interval; for example, 50
                // ms minus 2 ms gives a 48 ms sleep. Never negative.
                Thread.sleep(Math.max(0, normalTime - elapsedTime));
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt ends the loop, so the closed screen is let go.
                return;
            }
        }
    }
}
