package tw.com.telbero.spell.Stage;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Lesson.LessonActivity;

/**
 * Opens the lessons of one map: the course, the map's index inside the course, and whether the
 * map is already fully passed.
 */
class MapClickListener implements View.OnClickListener {

    final StageActivity activity;
    final int mapNumber;
    final boolean allPassed;

    MapClickListener(StageActivity activity, int mapNumber, boolean allPassed) {
        this.activity = activity;
        this.mapNumber = mapNumber;
        this.allPassed = allPassed;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LessonActivity.class);
        intent.putExtra("courseReceived", activity.courseReceived);
        intent.putExtra("mapNumToReceive", mapNumber);
        intent.putExtra("isClassAllPassed", allPassed);
        activity.startActivity(intent);
    }
}
