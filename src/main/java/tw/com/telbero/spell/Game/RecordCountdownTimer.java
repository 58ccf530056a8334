/*
 * Times one recording for the record button: each tick stores the milliseconds left on the
 * activity. On finish it re-enables replay and back, hides the recording views, restores the
 * button image and selection, stops speech recognition, marks the recording finished and checks
 * the spoken answer.
 */
package tw.com.telbero.spell.Game;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;

import tw.com.telbero.spell.R;

class RecordCountdownTimer extends CountDownTimer {
    final RecordButtonListener owner;
    final View button;

    RecordCountdownTimer(RecordButtonListener o, long millisInFuture, long countDownInterval, View v) {
        super(millisInFuture, countDownInterval);
        owner = o;
        button = v;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.activity.recordMillisLeft = millisUntilFinished;
    }

    @Override
    public void onFinish() {
        owner.activity.replayButton.setEnabled(true);
        owner.activity.backButton.setEnabled(true);
        owner.activity.recordingAnimationView.setVisibility(View.GONE);
        owner.activity.recordingHintView.setVisibility(View.GONE);
        ((ImageButton) button).setImageResource(R.mipmap.record_btn);
        owner.activity.speechRecognizer.stopListening();
        button.setSelected(false);
        owner.activity.recordFinished = true;
        owner.activity.checkSpeakAnswer();
    }
}
