/*
 * The amplitude field is read when run() executes, so each run pushes the thread's value at that
 * moment.
 */
package tw.com.telbero.spell.Game;

/**
 * 在 UI 執行緒把音量傳入 WaveView
 */
class AmplitudeRunnable implements Runnable {
    final SpeakWaveThread waveThread;

    AmplitudeRunnable(SpeakWaveThread wt) {
        this.waveThread = wt;
    }

    @Override
    public void run() {
        waveThread.waveView.setMaxAmplitude(waveThread.amplitude);
    }
}
