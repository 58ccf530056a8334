/*
 * Moves the lesson activity one lesson forward, unless the shown lesson is passedPosition on the
 * current map. In that case it returns without moving. When allPassed is false, it first shows an
 * animated error HUD, which NextLessonHudTask closes after 1000 ms, and resets the start button
 * and description to the new-word texts.
 */
package tw.com.telbero.spell.Lesson;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import tw.com.telbero.spell.R;
import tw.com.telbero.spell.Utils.kprogresshud.ProgressHud;

class NextLessonListener implements View.OnClickListener {

    final LessonActivity activity;

    NextLessonListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.rowIndex == activity.passedPosition.first && activity.columnIndex == activity.passedPosition.second) {
            if (activity.mapNumber == activity.mapPassedCount) {
                if (!activity.allPassed) {
                    ImageView iv = new ImageView(activity);
                    iv.setBackgroundResource(R.drawable.error_animation);
                    AnimationDrawable animation = (AnimationDrawable) iv.getBackground();
                    animation.start();
                    ProgressHud hud = ProgressHud.create(activity);
                    hud.setCustomView(iv);
                    hud.setWindowColor(Color.WHITE);
                    hud
                            .setLabel(activity.getResources().getString(R.string.error_no_next_lesson), Color.BLACK);
                    hud.show();
                    // new Handler() binds to the calling thread's looper, which here is the UI
                    // thread handling the click.
                    new Handler().postDelayed(new NextLessonHudTask(this, hud), 1000);
                    activity.startGameButton.setText(R.string.btn_listen_new_word);
                    activity.descriptionView.setText(R.string.tv_lesson_label_new_words);
                    activity.descriptionView.setTextColor(activity.getResources().getColor(R.color.wm_white));
                }
                // This return is also reached with allPassed true, so a click on the last passed
                // lesson of the current map then does nothing.
                return;
            }
        }

        activity.moveLesson(1);
    }
}
