/*
 * Toggles speech recording on the intro's speaking step, using the view's selected state as the
 * on/off flag. Starting shows the recording visuals and checks the microphone permission. If it is
 * granted, listening begins; if not, it is requested. A fresh ten-second timer then starts.
 * Stopping restores the visuals, stops the recognizer and cancels the timer. attemptCount counts
 * starts and moves the intro on after two.
 */
package tw.com.telbero.spell.Intro;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import tw.com.telbero.spell.R;

class RecordButtonClickListener implements View.OnClickListener {
    final IntroActivity activity;
    RecordButtonClickListener(IntroActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {      
        // From the third press on (attemptCount of 2 or more), enterStep4 is called, but the rest
        // of this handler still runs afterwards.
        if (activity.attemptCount>=2)
        {
            activity.enterStep4();
        }
        activity.speakAnswerText.setText("");
        // Selected means recording is on, so this press stops it.
        if (view.isSelected()) {
            // Stop recording
            activity.speakButton.setImageResource(R.mipmap.record_btn);
            activity.speakWaveView.setVisibility(View.GONE);
            activity.speakIndicatorView.setVisibility(View.GONE);

            view.setSelected(false);
            activity.speakPromptText.setText(activity.getString(R.string.tv_intro_press_microphone));

            activity.speechRecognizer.stopListening();

            // The timer reference is static on IntroActivity and is null before the first start.
            if (IntroActivity.countDownTimer != null) {
                IntroActivity.countDownTimer.cancel();
            }

        } else {
            activity.speakPromptText.setText(activity.getString(R.string.tv_intro_please_say_hi));
            // Start recording
            activity.speakButton.setImageResource(R.mipmap.recording_btn);
            activity.speakWaveView.setVisibility(View.VISIBLE);
            activity.speakIndicatorView.setVisibility(View.VISIBLE);

            view.setSelected(true);

            // Only starts are counted, so after two starts the next press reaches enterStep4.
            activity.attemptCount++;

            // Without the permission, it is requested under code 1001 and listening does not begin
            // on this press. The timer below still starts.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Permission has not been granted yet. Request it now.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                    // Provide an additional rationale to the user if the permission was not granted
                    // and the user would benefit from additional context for the use of the permission.

                    Toast.makeText(activity, R.string.message_permissions_record_audio, Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1001);

                } else {
                    // Request the permission. The result will be received in onRequestPermissionResult().
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1001);
                }
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) { //检查录音权限

                // startListening can still throw SecurityException. In that case the permission is
                // requested again, and a failure of that request shows the record-audio error
                // toast.
                try {
                    activity.speechRecognizer.startListening(activity.recognizerIntent);
                } catch (SecurityException e) {
                    try {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                            Toast.makeText(activity, R.string.message_permissions_record_audio, Toast.LENGTH_SHORT).show();
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1001);

                        } else {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1001);
                        }
                    } catch (Exception exc) {
                        Toast.makeText(activity, R.string.error_record_audio, Toast.LENGTH_SHORT).show();
                    }
                }
            }//有聽譜權限



            // Ten seconds with one-second ticks (10000 ms, 1000 ms). The new timer replaces the
            // static reference, and a later stop press cancels it.
            IntroActivity.countDownTimer = new RecordCountdownTimer(this, 1000 * 10, 1000);
            IntroActivity.countDownTimer.start();
        }
    }
}
