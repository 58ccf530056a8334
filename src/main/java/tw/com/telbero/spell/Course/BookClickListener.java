/*
 * Opens BookActivity when a course row's word-set button is tapped. It sends the course's list
 * position (0 to 4) as the int extra courseReceived. That position is read at tap time, so it is
 * whatever CourseAdapter wrote at the last bind.
 */
package tw.com.telbero.spell.Course;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Book.BookActivity;

class BookClickListener implements View.OnClickListener {

    final CourseAdapter adapter;
    final CourseItem course;

    BookClickListener(CourseAdapter adapter, CourseItem course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, BookActivity.class);
        intent.putExtra("courseReceived",course.getPosition());
        adapter.context.startActivity(intent);
    }

}
