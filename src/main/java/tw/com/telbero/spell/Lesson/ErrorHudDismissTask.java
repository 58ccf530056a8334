/*
 * Delayed task that closes the locked-lesson progress HUD and calls hideSystemUi on the adapter's
 * context, which must therefore be a LessonActivity or the cast throws.
 */
package tw.com.telbero.spell.Lesson;

import tw.com.telbero.spell.Utils.kprogresshud.ProgressHud;

class ErrorHudDismissTask implements Runnable {

    final SyllableClickListener parent;
    final ProgressHud hud;

    ErrorHudDismissTask(SyllableClickListener parent, ProgressHud hud) {
        this.parent = parent;
        this.hud = hud;
    }

    @Override
    public void run() {
        hud.dismiss();
        ((LessonActivity) parent.adapter.context).hideSystemUi();
    }
}
