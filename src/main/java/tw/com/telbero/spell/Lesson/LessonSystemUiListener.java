/*
 * Watches system UI changes on the lesson picker dialog's decor view, finding the dialog through
 * the click listener's activity, and acts only when the reported visibility has the fullscreen
 * flag clear.
 */
package tw.com.telbero.spell.Lesson;

import android.view.View;

import tw.com.telbero.spell.BaseActivity;

class LessonSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    final LessonPickerClickListener parent;

    LessonSystemUiListener(LessonPickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // The system bars came back: re-apply the immersive flags.
            parent.activity.dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
        }
    }
}
