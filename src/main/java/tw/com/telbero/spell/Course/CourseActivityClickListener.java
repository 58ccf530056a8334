package tw.com.telbero.spell.Course;

import android.view.View;

/**
 * Tapping the background hides the system bars again.
 */
class CourseActivityClickListener implements View.OnClickListener {

    final CourseActivity activity;

    CourseActivityClickListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideSystemUi();
    }

}
