/*
 * Runnable that dismisses the given progress HUD and then has the lesson activity hide the system
 * UI again.
 */
package tw.com.telbero.spell.Lesson;

import tw.com.telbero.spell.Utils.kprogresshud.ProgressHud;

class HudDismissRunnable implements Runnable {
    final LessonActivity activity;
    final ProgressHud hud;

    HudDismissRunnable(LessonActivity activity, ProgressHud hud) {
        this.activity = activity;
        this.hud = hud;
    }

    @Override
    public void run() {
        hud.dismiss();

        activity.hideSystemUi();
    }
}
