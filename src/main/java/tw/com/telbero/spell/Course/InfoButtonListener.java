/*
 * Starts InfoActivity when the info button is tapped, with no extras; the course screen stays
 * below it on the back stack.
 */
package tw.com.telbero.spell.Course;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Info.InfoActivity;

class InfoButtonListener implements View.OnClickListener {

    final CourseActivity activity;

    InfoButtonListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, InfoActivity.class);
        activity.startActivity(intent);
    }

}
