/*
 * Moves the lesson activity one lesson back and switches the start button and description to the
 * review texts in rose. The move is refused only when passedPosition is (0, 0) and the current map
 * equals the passed map count. In that case an animated error HUD appears, and
 * PreviousLessonHudTask closes it after 1000 ms.
 */
package tw.com.telbero.spell.Lesson;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import tw.com.telbero.spell.R;
import tw.com.telbero.spell.Utils.kprogresshud.ProgressHud;

class PreviousLessonListener implements View.OnClickListener {

    final LessonActivity activity;

    PreviousLessonListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The check looks at passedPosition, not at the shown rowIndex and columnIndex, so on that
        // map every back click is refused.
        if (activity.passedPosition.first == 0 && activity.passedPosition.second == 0) {
            if (activity.mapPassedCount == activity.mapNumber) {
                ImageView iv = new ImageView(activity);
                iv.setBackgroundResource(R.drawable.error_animation);
                AnimationDrawable animation = (AnimationDrawable) iv.getBackground();
                animation.start();
                ProgressHud hud = ProgressHud.create(activity);
                hud.setCustomView(iv);
                hud.setWindowColor(Color.WHITE);
                hud
                        .setLabel(activity.getResources().getString(R.string.error_no_previous_lesson), Color.BLACK);
                hud.show();
                // hideSystemUi runs here right after show, and again when the task closes the HUD.
                activity.hideSystemUi();
                new Handler().postDelayed(new PreviousLessonHudTask(this, hud), 1000);
                return;
            }
        }

        activity.moveLesson(-1);
        activity.startGameButton.setText(R.string.btn_lesson_begin_review);
        activity.descriptionView.setText(R.string.tv_lesson_label_review_words);
        activity.descriptionView.setTextColor(activity.getResources().getColor(R.color.wm_rose));
    }
}
