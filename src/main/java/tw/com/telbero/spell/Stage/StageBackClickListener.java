/*
 * Starts CourseActivity from the stage screen with a plain intent that carries no extras.
 */
package tw.com.telbero.spell.Stage;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Course.CourseActivity;

/**
 * Back button handler; opens the course screen.
 */
class StageBackClickListener implements View.OnClickListener {

    final StageActivity activity;

    StageBackClickListener(StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stage screen is not finished here; only StageActivity.onBackPressed adds the default
        // back step.
        Intent intent = new Intent(activity, CourseActivity.class);
        activity.startActivity(intent);
    }
}
