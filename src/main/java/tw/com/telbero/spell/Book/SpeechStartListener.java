package tw.com.telbero.spell.Book;

import android.speech.tts.UtteranceProgressListener;

//語音開始時視需要隱藏等待提示，結束時通知活動
class SpeechStartListener extends UtteranceProgressListener {
    final BookActivity activity;

    SpeechStartListener(BookActivity activity) {this.activity = activity;}

    @Override
    public void onDone(String utteranceId) {activity.onSpeechDone();}

    /**
     * Errors are ignored, so a failed utterance never reaches onSpeechDone.
     */
    @Override
    public void onError(String utteranceId) {}

    @Override
    public void onStart(String utteranceId) {
        // hideLoadingOnStart is a one-shot flag. The indicator hides at the first utterance start,
        // and the flag is then reset. This runs on the speech thread, so the view is hidden on the
        // UI thread.
        if (activity.hideLoadingOnStart) {
            activity.runOnUiThread(new HideLoadingTask(activity));
            activity.hideLoadingOnStart = false;
        }
    }

    @Override
    public void onStop(String utteranceId, boolean interrupted) {
        super.onStop(utteranceId, interrupted);
    }
}
