/*
 * Starts LoginActivity with the boolean extra isFromCourse set to true. This button is made
 * visible by onResume only when no user id is stored.
 */
package tw.com.telbero.spell.Course;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Login.LoginActivity;

class LoginClickListener implements View.OnClickListener {

    final CourseActivity activity;

    LoginClickListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("isFromCourse",true);
        activity.startActivity(intent);
    }

}
