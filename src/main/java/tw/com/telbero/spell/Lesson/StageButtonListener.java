/*
 * Opens StageActivity with the activity's currentRow, currentColumn, rawFileIndex and courseIndex
 * as extras. currentRow and currentColumn hold the values the game-launching listeners in this
 * package copy from rowIndex and columnIndex, which need not be the lesson now shown.
 */
package tw.com.telbero.spell.Lesson;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Stage.StageActivity;

class StageButtonListener implements View.OnClickListener {

    final LessonActivity activity;

    StageButtonListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StageActivity.class);
        intent.putExtra("spotNumber", activity.currentRow);
        intent.putExtra("unitNumber", activity.currentColumn);
        intent.putExtra("mapNumber", activity.rawFileIndex);
        intent.putExtra("courseReceived", activity.courseIndex);
        activity.startActivity(intent);
    }
}
