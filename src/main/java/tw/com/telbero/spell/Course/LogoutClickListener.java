/*
 * Handles the logout button. It empties the pref file, writes back five preserved values, logs out
 * through the Facebook LoginManager, then opens LoginActivity. The preserved values are the ones
 * handed to the constructor, which onResume supplies anew on each resume.
 */
package tw.com.telbero.spell.Course;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.facebook.login.LoginManager;

import tw.com.telbero.spell.Login.LoginActivity;

/**
 * Logs out by wiping preferences, keeping only the values captured when the activity last resumed.
 */
class LogoutClickListener implements View.OnClickListener {

    final CourseActivity activity;
    final SharedPreferences.Editor editor;
    final String introWatched;
    final String isRegistered;
    final String previousDate;
    final String limitSeconds;
    final String isPurchased;

    LogoutClickListener(CourseActivity activity, SharedPreferences.Editor editor, String introWatched
            , String isRegistered, String previousDate, String limitSeconds, String isPurchased) {
        this.activity = activity;
        this.editor = editor;
        this.introWatched = introWatched;
        this.isRegistered = isRegistered;
        this.previousDate = previousDate;
        this.limitSeconds = limitSeconds;
        this.isPurchased = isPurchased;
    }

    @Override
    public void onClick(View view) {
        // clear() drops every key, including id, nickname and the progress keys. The next onStart
        // then reads 0 for progress, and onResume shows the new-student greeting.
        editor.clear();
        editor.commit();
        // Written through the same editor after the first commit. An empty captured value is
        // stored as empty, which onResume treats as missing for previousDate and isPurchased.
        editor.putString("introWatched",introWatched);
        editor.putString("isRegistered",isRegistered);
        editor.putString("previousDate",previousDate);
        editor.putString("limitSeconds",limitSeconds);
        editor.putString("isPurchased",isPurchased);
        editor.commit();

        LoginManager.getInstance().logOut();

        // The course screen is not finished, so it stays below LoginActivity.
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);

    }
}
