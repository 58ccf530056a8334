package tw.com.telbero.spell.Lesson;

import tw.com.telbero.spell.Utils.kprogresshud.ProgressHud;

/**
 * Does the same work as HudDismissRunnable: it dismisses the HUD, then calls hideSystemUi.
 */
class HudDismissDelayRunnable implements Runnable {
    final LessonActivity activity;
    final ProgressHud hud;

    HudDismissDelayRunnable(LessonActivity activity, ProgressHud hud) {
        this.activity = activity;
        this.hud = hud;
    }

    @Override
    public void run() {

        hud.dismiss();

        activity.hideSystemUi();
    }
}
