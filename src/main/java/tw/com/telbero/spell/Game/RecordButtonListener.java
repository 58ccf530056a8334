/*
 * Toggles speech recording with one image button, using the view's selected state as the on/off
 * flag. A press while unselected locks replay and back and shows the recording indicators. It then
 * asks for the microphone permission if it is missing, or otherwise starts the speech recognizer,
 * and arms a shared five-second countdown. A press while selected cancels that countdown, restores
 * the buttons, stops the recognizer and calls finishRecording.
 */
package tw.com.telbero.spell.Game;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import tw.com.telbero.spell.R;

class RecordButtonListener implements View.OnClickListener {
    final GameActivity activity;

    RecordButtonListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onClick(View view) {
        // Cleared on every press, in either direction.
        this.activity.recordStopped = false;
        if (!view.isSelected()) {
            this.activity.replayButton.setEnabled(false);
            this.activity.backButton.setEnabled(false);
            this.activity.recordingAnimationView.setVisibility(View.VISIBLE);
            this.activity.recordingHintView.setVisibility(View.VISIBLE);
            ((ImageButton) view).setImageResource(R.mipmap.recording_btn);
            this.activity.speakPromptText.setText(this.activity.getString(R.string.tv_speak_prompt_please_begin_answer));
            // Anything but PERMISSION_GRANTED asks for the microphone permission instead of
            // starting the recognizer.
            if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Both branches send the same request with code 1001; the rationale branch only
                // shows a toast first. The platform delivers the result to the activity's
                // permission callback, not to this listener.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.RECORD_AUDIO)) {
                    Toast.makeText(this.activity, R.string.message_permissions_record_audio, Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1001);
                } else {
                    ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1001);
                }
            } else if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                try {
                    this.activity.speechRecognizer.startListening(this.activity.recognizerIntent);
                    // listeningEnded becomes false only after startListening returns without
                    // throwing.
                    this.activity.listeningEnded = false;
                } catch (SecurityException e) {
                    // Permission was revoked while granted state was reported; ask again
                    try {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.RECORD_AUDIO)) {
                            Toast.makeText(this.activity, R.string.message_permissions_record_audio, Toast.LENGTH_SHORT).show();
                            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1001);
                        } else {
                            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1001);
                        }
                    } catch (Exception e2) {
                        // If the permission request itself throws, a short error toast is the only
                        // feedback, and listening has not started.
                        Toast.makeText(this.activity, R.string.error_record_audio, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // The button is marked selected and the timer is armed even when the permission was
            // missing, so the next press takes the stop path.
            view.setSelected(true);
            // Five second countdown with one second ticks while recording
            GameActivity.recordTimer = new RecordCountdownTimer(this, 5000, 1000, view).start();

            return;
        }
        // recordTimer is a static field on GameActivity, so the stop press finds the timer set by
        // the start press; the null check covers the case where no timer is set.
        CountDownTimer timer = GameActivity.recordTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.activity.replayButton.setEnabled(true);
        this.activity.backButton.setEnabled(true);
        this.activity.recordingAnimationView.setVisibility(View.GONE);
        this.activity.recordingHintView.setVisibility(View.GONE);
        ((ImageButton) view).setImageResource(R.mipmap.record_btn);
        this.activity.speechRecognizer.stopListening();
        view.setSelected(false);
        // finishRecording runs only after the recognizer has been told to stop and the button has
        // been deselected.
        this.activity.finishRecording();
    }
}
