/*
 * Click handler that starts LessonActivity. It copies the activity's course, mapNum and
 * isClassAllPassed into the intent under the extra keys shown. The fields are read at click time,
 * so the lesson gets their current values.
 */
package tw.com.telbero.spell.Game;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Lesson.LessonActivity;

class LessonStartClickListener implements View.OnClickListener {
    final GameActivity activity;

    LessonStartClickListener(final GameActivity activity) {
        this.activity = activity;
    }

    /*
        Open the lesson activity
    */
    @Override
    public void onClick(final View v) {
        // The extra keys here are the names the lesson screen has to look up.
        final Intent lessonIntent = new Intent(this.activity, LessonActivity.class);
        lessonIntent.putExtra("courseReceived", this.activity.course);
        lessonIntent.putExtra("mapNumToReceive", this.activity.mapNum);
        lessonIntent.putExtra("isClassAllPassed", this.activity.isClassAllPassed);
        this.activity.startActivity(lessonIntent);
    }
}
