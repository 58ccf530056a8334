/*
 * Calls hideSystemUi when a course row's layout is tapped, reaching the activity by casting the
 * adapter's context to CourseActivity.
 */
package tw.com.telbero.spell.Course;

import android.view.View;

class CourseRefreshClickListener implements View.OnClickListener {

    final CourseAdapter adapter;

    CourseRefreshClickListener(CourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ((CourseActivity)adapter.context).hideSystemUi();
    }

}
