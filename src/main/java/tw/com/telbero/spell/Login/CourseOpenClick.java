/*
 * Opens the course list on click by starting CourseActivity from the login activity.
 */
package tw.com.telbero.spell.Login;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Course.CourseActivity;

class CourseOpenClick implements View.OnClickListener {
    final LoginActivity activity;

    CourseOpenClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The login activity is not finished here, so it stays on the back stack behind the course
        // list.
        Intent intent = new Intent(activity, CourseActivity.class);
        activity.startActivity(intent);
    }
}
