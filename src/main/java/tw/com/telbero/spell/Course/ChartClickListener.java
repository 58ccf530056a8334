/*
 * Starts ChartActivity from the course screen when the chart button is tapped, with no extras,
 * leaving the course screen below it.
 */
package tw.com.telbero.spell.Course;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Chart.ChartActivity;

class ChartClickListener implements View.OnClickListener {

    final CourseActivity activity;

    ChartClickListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChartActivity.class);
        activity.startActivity(intent);
    }

}
