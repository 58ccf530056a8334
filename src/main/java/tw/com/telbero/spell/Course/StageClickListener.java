/*
 * Opens StageActivity when a course row's enter button is tapped. It sends as the int extra
 * courseReceived the position CourseAdapter wrote into the CourseItem, read at tap time so it
 * reflects the latest bind.
 */
package tw.com.telbero.spell.Course;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Stage.StageActivity;

class StageClickListener implements View.OnClickListener {

    final CourseAdapter adapter;
    final CourseItem course;

    StageClickListener(CourseAdapter adapter, CourseItem course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, StageActivity.class);
        intent.putExtra("courseReceived",course.getPosition());
        adapter.context.startActivity(intent);
    }

}
