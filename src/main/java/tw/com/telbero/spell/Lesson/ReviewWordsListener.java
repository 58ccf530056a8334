/*
 * Handles the words button of the challenge dialog in the same way as the sentence button, but
 * with gameMode 1. It either launches GameActivity for the shown lesson, for a result with request
 * code 5005, or, when passedPosition is (0, 0) and mapNumber equals mapPassedCount, replaces the
 * dialog's image and message and leaves only the primary button visible.
 */
package tw.com.telbero.spell.Lesson;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import tw.com.telbero.spell.Game.GameActivity;
import tw.com.telbero.spell.R;

class ReviewWordsListener implements View.OnClickListener {

    final ChallengeClickListener owner;
    final ImageView image;
    final TextView message;
    final Button primaryButton, secondaryButton, tertiaryButton;

    ReviewWordsListener(ChallengeClickListener owner, ImageView iv, TextView tv, Button btn1, Button btn2, Button btn3) {
        this.owner = owner;
        image = iv;
        message = tv;
        primaryButton = btn1;
        secondaryButton = btn2;
        tertiaryButton = btn3;
    }

    @Override
    public void onClick(View v) {
        // The mode is stored before the early return, so gameMode changes even when no game
        // starts.
        owner.activity.gameMode = 1;
        // Example: passedPosition (0, 0), mapNumber 3 and mapPassedCount 3 block the review
        // whatever lesson is shown; mapPassedCount 4 lets it through.
        if (owner.activity.passedPosition.first == 0 && owner.activity.passedPosition.second == 0) {
            if (owner.activity.mapNumber == owner.activity.mapPassedCount) {
                //close challange
                image.setImageResource(R.mipmap.review_quit_bg3);
                message.setText(R.string.tv_lesson_cannot_challange);
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.GONE);
                tertiaryButton.setVisibility(View.GONE);
                return;
            }
        }

        Intent intent = new Intent(owner.activity, GameActivity.class);
        owner.activity.currentRow = owner.activity.rowIndex;
        owner.activity.currentColumn = owner.activity.columnIndex;
        intent.putExtra("spotNumber", owner.activity.currentRow);
        intent.putExtra("unitNumber", owner.activity.currentColumn);
        intent.putExtra("mapNumber", owner.activity.rawFileIndex);
        intent.putExtra("gameMode", owner.activity.gameMode);
        intent.putExtra("courseReceived", owner.activity.courseIndex);
        intent.putExtra("mapNumToReceive", owner.activity.mapNumber);
        intent.putExtra("isClassAllPassed", owner.activity.allPassed);
        // isReplay compares only row and column with passedPosition, so the same row and column on
        // another map is launched as not a replay.
        if (owner.activity.rowIndex == owner.activity.passedPosition.first && owner.activity.columnIndex == owner.activity.passedPosition.second) {
            owner.activity.isReplay = false;
        } else {
            owner.activity.isReplay = true;
        }
        intent.putExtra("isReplay", owner.activity.isReplay);
        // The explicit GameActivity component decides what starts; the TTS check action is only
        // carried along in the intent.
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        owner.activity.startActivityForResult(intent, 5005);
    }
}
