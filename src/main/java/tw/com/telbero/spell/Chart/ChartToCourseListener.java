/*
 * Back handler. It starts CourseActivity without finishing the chart screen itself; onBackPressed
 * clicks it and then lets the default back action close the chart.
 */
package tw.com.telbero.spell.Chart;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Course.CourseActivity;

class ChartToCourseListener implements View.OnClickListener {
    final ChartActivity activity;

    ChartToCourseListener(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CourseActivity.class);
        activity.startActivity(intent);
    }
}
