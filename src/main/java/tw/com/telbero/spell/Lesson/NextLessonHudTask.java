/*
 * Delayed task posted by NextLessonListener that closes its error HUD after the delay and then
 * calls the lesson activity's hideSystemUi.
 */
package tw.com.telbero.spell.Lesson;

import tw.com.telbero.spell.Utils.kprogresshud.ProgressHud;

class NextLessonHudTask implements Runnable {

    final NextLessonListener owner;
    final ProgressHud hud;

    NextLessonHudTask(NextLessonListener owner, ProgressHud hud) {
        this.owner = owner;
        this.hud = hud;
    }

    @Override
    public void run() {
        hud.dismiss();
        owner.activity.hideSystemUi();
    }
}
