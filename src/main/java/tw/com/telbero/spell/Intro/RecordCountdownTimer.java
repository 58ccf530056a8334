package tw.com.telbero.spell.Intro;

import android.os.CountDownTimer;

/**
 * Ten-second recording window; each tick stores the remaining milliseconds in the activity's
 * recordMillisLeft.
 */
class RecordCountdownTimer extends CountDownTimer {
    final RecordButtonClickListener recordListener;

    RecordCountdownTimer(RecordButtonClickListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.recordListener = listener;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // The remaining time counts down, so later ticks store smaller values.
        recordListener.activity.recordMillisLeft = millisUntilFinished;
    }

    @Override
    public void onFinish() {
    }
}
