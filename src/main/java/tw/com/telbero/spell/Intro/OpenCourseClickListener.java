package tw.com.telbero.spell.Intro;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Course.CourseActivity;

/**
 * Click listener that starts CourseActivity from the intro activity; unlike the introWatched
 * listener it saves no preference and does not finish the intro.
 */
class OpenCourseClickListener implements View.OnClickListener {
    final IntroActivity activity;

    OpenCourseClickListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, CourseActivity.class));
    }
}
