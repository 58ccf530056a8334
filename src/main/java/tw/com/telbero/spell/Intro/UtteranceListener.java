package tw.com.telbero.spell.Intro;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

/**
 * TTS progress for the intro's spoken word. The utterance id is the spoken text (see
 * speakPhrase); the intro only logs the progress, the user goes on by tapping the microphone.
 */
class UtteranceListener extends UtteranceProgressListener {
    final IntroActivity activity;

    UtteranceListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public void onStart(String utteranceId) {
        Log.d(IntroActivity.TAG, "tts onStart:" + utteranceId);
    }

    @Override
    public void onDone(String utteranceId) {
        Log.d(IntroActivity.TAG, "tts onDone:" + utteranceId);
    }

    @Override
    public void onError(String utteranceId) {
        Log.d(IntroActivity.TAG, "tts onError:" + utteranceId);
    }
}
