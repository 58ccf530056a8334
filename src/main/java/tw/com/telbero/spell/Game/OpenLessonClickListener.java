/*
 * Opens LessonActivity on click and hands over the activity's course, mapNum and isClassAllPassed
 * as intent extras.
 */
package tw.com.telbero.spell.Game;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Lesson.LessonActivity;

class OpenLessonClickListener implements View.OnClickListener {
    final GameActivity activity;

    OpenLessonClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LessonActivity.class);
        // These extra keys must match the keys the receiving activity reads, or the values will
        // not arrive.
        intent.putExtra("courseReceived", activity.course);
        intent.putExtra("mapNumToReceive", activity.mapNum);
        intent.putExtra("isClassAllPassed", activity.isClassAllPassed);
        activity.startActivity(intent);
    }
}
