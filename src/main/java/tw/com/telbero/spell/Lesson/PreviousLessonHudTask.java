/*
 * Delayed task posted by PreviousLessonListener that closes its error HUD once the delay ends and
 * then calls the lesson activity's hideSystemUi.
 */
package tw.com.telbero.spell.Lesson;

import tw.com.telbero.spell.Utils.kprogresshud.ProgressHud;

class PreviousLessonHudTask implements Runnable {

    final PreviousLessonListener owner;
    final ProgressHud hud;

    PreviousLessonHudTask(PreviousLessonListener owner, ProgressHud hud) {
        this.owner = owner;
        this.hud = hud;
    }

    @Override
    public void run() {
        hud.dismiss();
        owner.activity.hideSystemUi();
    }
}
