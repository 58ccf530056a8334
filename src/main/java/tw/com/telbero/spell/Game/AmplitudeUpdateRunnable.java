/*
 * Pushes the activity's current maxAmplitude into recordingAnimationView each time a handler runs
 * it.
 */
package tw.com.telbero.spell.Game;

class AmplitudeUpdateRunnable implements Runnable {
    final GameActivity activity;

    AmplitudeUpdateRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recordingAnimationView.setMaxAmplitude(activity.maxAmplitude);
    }
}
