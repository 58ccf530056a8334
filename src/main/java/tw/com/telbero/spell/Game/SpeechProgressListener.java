/*
 * Connects text-to-speech progress to the game: a finished utterance posts
 * ContinueSentenceRunnable to the UI thread, and a starting one notifies the recording hint view.
 */
package tw.com.telbero.spell.Game;

import android.speech.tts.UtteranceProgressListener;

class SpeechProgressListener extends UtteranceProgressListener {

    final GameActivity activity;

    SpeechProgressListener(GameActivity act) {
        this.activity = act;
    }

    @Override
    public void onDone(String utteranceId) {
        activity.runOnUiThread(new ContinueSentenceRunnable(this));
    }

    @Override
    public void onError(String utteranceId) {

    }

    @Override
    public void onStart(String utteranceId) {
        try {
            // A NullPointerException, such as from a missing hint view, is caught and ignored.
            activity.recordingHintView.onSpeechStart();
        } catch (NullPointerException e) {
        }
    }
}
