/*
 * Starts GameActivity in mode 0 for the lesson shown in the lesson activity, for a result with
 * request code 5005. Before launching, it copies rowIndex and columnIndex into currentRow and
 * currentColumn, which the extras then carry as spotNumber and unitNumber. It records isReplay on
 * the activity as well as in the intent.
 */
package tw.com.telbero.spell.Lesson;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import tw.com.telbero.spell.Game.GameActivity;

class LearnButtonListener implements View.OnClickListener {

    final LessonActivity activity;

    LearnButtonListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gameMode = 0;
        Intent intent = new Intent(activity, GameActivity.class);
        // currentRow and currentColumn stay on the activity after the launch; StageButtonListener
        // reads them later.
        activity.currentRow = activity.rowIndex;
        activity.currentColumn = activity.columnIndex;
        intent.putExtra("spotNumber", activity.currentRow);
        intent.putExtra("unitNumber", activity.currentColumn);
        intent.putExtra("mapNumber", activity.rawFileIndex);
        intent.putExtra("gameMode", activity.gameMode);
        intent.putExtra("courseReceived", activity.courseIndex);
        intent.putExtra("mapNumToReceive", activity.mapNumber);
        intent.putExtra("isClassAllPassed", activity.allPassed);
        // isReplay is false only when the shown lesson is the passedPosition of the current map.
        // Every other lesson, on this map or a passed one, is a replay.
        if (activity.rowIndex == activity.passedPosition.first && activity.columnIndex == activity.passedPosition.second
                && activity.mapNumber == activity.mapPassedCount) {
            activity.isReplay = false;
        } else {
            activity.isReplay = true;
        }

        intent.putExtra("isReplay", activity.isReplay);
        // The intent carries the TTS data-check action as well as the explicit GameActivity
        // component, and the component decides which activity starts.
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        activity.startActivityForResult(intent, 5005);
    }

}
