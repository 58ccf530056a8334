/*
 * Chooses the next screen when continue is tapped after a game. A logged-in user goes back to the
 * course list, the stage list or the lesson screen, depending on the activity's return flags, and
 * the course and map values that screen reads are passed along. Anyone else is sent to the login
 * screen with the game's results attached.
 */
package tw.com.telbero.spell.Game;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import tw.com.telbero.spell.Course.CourseActivity;
import tw.com.telbero.spell.Lesson.LessonActivity;
import tw.com.telbero.spell.Login.LoginActivity;
import tw.com.telbero.spell.Stage.StageActivity;

class ContinueClickListener implements View.OnClickListener {
    final GameActivity activity;

    ContinueClickListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onClick(View view) {
        // A stored id means the user is logged in
        if (this.activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("id", "").length() > 0) {
            Intent intent;
            // returnToCourse takes priority over returnToStage; when neither flag is set, the
            // lesson screen opens.
            if (this.activity.returnToCourse) {
                this.activity.startActivity(new Intent(this.activity, CourseActivity.class));
            } else if (this.activity.returnToStage) {
                intent = new Intent(this.activity, StageActivity.class);
                intent.putExtra("courseReceived", this.activity.course);
                this.activity.startActivity(intent);
            } else {
                intent = new Intent(this.activity, LessonActivity.class);
                intent.putExtra("courseReceived", this.activity.course);
                intent.putExtra("mapNumToReceive", this.activity.mapNum);
                intent.putExtra("isClassAllPassed", this.activity.isClassAllPassed);
                this.activity.startActivity(intent);
            }

            return;
        }
        // Reached only when no id is stored. The extras carry this game's course, score, rates and
        // wrong answers to the login screen, and toRegisterVc is set to true.
        Intent intent = new Intent(this.activity, LoginActivity.class);
        intent.putExtra("toRegisterVc", true);
        intent.putExtra("coursePlayed", this.activity.course);
        intent.putExtra("senRateToAdd", this.activity.senRate);
        // wrongWords must be an ArrayList at run time for this cast to succeed.
        intent.putStringArrayListExtra("listWrongWordsToAdd", (ArrayList) this.activity.wrongWords);
        intent.putExtra("wrongChineseCount", this.activity.wrongChineseCount);
        intent.putExtra("scoresToAdd", this.activity.score);
        intent.putExtra("proRateToAdd", this.activity.proRate);
        this.activity.startActivity(intent);
    }
}
