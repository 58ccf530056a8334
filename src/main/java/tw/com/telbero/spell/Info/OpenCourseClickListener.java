/*
 * Back-button handler that only starts CourseActivity; the screen itself is finished by
 * onBackPressed, which calls super after clicking this button.
 */
package tw.com.telbero.spell.Info;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Course.CourseActivity;

class OpenCourseClickListener implements View.OnClickListener
{
    final InfoActivity activity;

    OpenCourseClickListener(InfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, CourseActivity.class);
        activity.startActivity(intent);
    }
}
