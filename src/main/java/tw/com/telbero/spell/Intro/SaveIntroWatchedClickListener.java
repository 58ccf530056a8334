package tw.com.telbero.spell.Intro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import tw.com.telbero.spell.Course.CourseActivity;

/**
 * Click listener that records in the private "pref" preferences that the intro was watched, then
 * opens CourseActivity.
 */
class SaveIntroWatchedClickListener implements View.OnClickListener {
    final IntroActivity activity;

    SaveIntroWatchedClickListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void onClick(View view) {
        SharedPreferences.Editor edit = this.activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        // The value is the string "true", not a boolean, so it must be read back with getString.
        edit.putString("introWatched", "true");
        // commit writes synchronously, so the flag is saved before CourseActivity starts.
        edit.commit();
        this.activity.startActivity(new Intent(this.activity, CourseActivity.class));
    }
}
