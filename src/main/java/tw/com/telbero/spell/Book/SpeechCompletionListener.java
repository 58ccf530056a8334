/*
 * Passes only the end of each utterance to the activity through onSpeechDone. Start and error
 * events are ignored, and stop keeps the base behaviour.
 */
package tw.com.telbero.spell.Book;

import android.speech.tts.UtteranceProgressListener;

class SpeechCompletionListener extends UtteranceProgressListener {
    final BookActivity activity;

    SpeechCompletionListener(BookActivity activity) {this.activity = activity;}

    @Override
    public void onStart(String utteranceId) {
    }

    /**
     * The text-to-speech engine may call this off the UI thread, so onSpeechDone runs on that
     * thread too.
     */
    @Override
    public void onDone(String utteranceId) {
        activity.onSpeechDone();
    }

    @Override
    public void onStop(String utteranceId, boolean interrupted) {
        super.onStop(utteranceId, interrupted);
    }

    @Override
    public void onError(String utteranceId) {
    }
}
