/*
 * Runnable that copies the activity's current waveAmplitude into speakWaveView as its maximum
 * amplitude whenever it runs.
 */
package tw.com.telbero.spell.Intro;

class AmplitudeUpdater implements Runnable {
    final IntroActivity activity;

    AmplitudeUpdater(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void run() {
        this.activity.speakWaveView.setMaxAmplitude(this.activity.waveAmplitude);
    }
}
