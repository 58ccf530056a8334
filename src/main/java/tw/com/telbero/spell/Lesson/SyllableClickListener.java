/*
 * Handles a tap on one syllable cell of LessonSyllableAdapter, whose index is rowIndex * 10 +
 * position. An unlocked cell, with an index of at most maxUnlocked, is marked selected and opens a
 * narrow non-focusable dialog. That dialog's listeners and a delayed ApplyLessonRunnable all get
 * this object and the dialog. A locked cell either stops taking clicks, when rowIndex is 15, or
 * shows an animated error HUD that ErrorHudDismissTask closes after 1000 ms.
 */
package tw.com.telbero.spell.Lesson;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import tw.com.telbero.spell.BaseActivity;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.Utils.kprogresshud.ProgressHud;

class SyllableClickListener implements View.OnClickListener {

    final LessonSyllableAdapter adapter;
    final int position;

    SyllableClickListener(LessonSyllableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selectedIndex changes before the lock test, so a refused tap still moves it, and other
        // cells pick up the change only when they are rebound.
        adapter.selectedIndex = adapter.rowIndex * 10 + position;
        if (adapter.rowIndex * 10 + position <= adapter.maxUnlocked) {
            v.setSelected(true);

            AlertDialog dialog;
            dialog = new AlertDialog.Builder(adapter.context).create();
            LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
            View view = inflater.inflate(R.layout.dialog_lesson_prepare_game, null);

            // setClipToOutline exists from API 21, hence the version test.
            if (Build.VERSION.SDK_INT > 20) {
                view.setClipToOutline(true);
            }

            dialog.setView(view);
            dialog.setOnDismissListener(new DismissUiListener(this, dialog));
            dialog.setOnCancelListener(new CancelUiListener(this, dialog));
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
            dialog.setOnShowListener(new ShowWindowListener(this, dialog));

            dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, dialog));

            dialog.setCancelable(true);
            dialog.show();
            // The width is set after show(), from a copy of the current attributes; at density
            // 3.0, 120 dp gives 360 px.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = (int) (((LessonActivity) adapter.context).displayMetrics.density * 120);

            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            ((LessonActivity) adapter.context).hideSystemUi();
            // Posted on the UI thread's looper, so ApplyLessonRunnable runs 500 ms after the
            // dialog is shown.
            new Handler().postDelayed(new ApplyLessonRunnable(this, dialog), 500);
        } else {
            if (adapter.rowIndex == 15) {
                // Example: rowIndex 15, position 3 and maxUnlocked 150 give index 153, which is
                // locked, and the cell simply stops taking clicks with no message.
                v.setClickable(false);
            } else {
                ImageView iv = new ImageView(adapter.context);
                iv.setBackgroundResource(R.drawable.error_animation);
                AnimationDrawable animation = (AnimationDrawable)
                        iv.getBackground();
                animation.start();
                ProgressHud hud = ProgressHud.create(adapter.context);
                hud.setCustomView(iv);
                hud.setWindowColor(Color.WHITE);
                hud
                        .setLabel(adapter.context.getResources().getString(R.string.error_not_learned_lesson), Color.BLACK);
                hud.show();
                ((LessonActivity) adapter.context).hideSystemUi();
                new Handler().postDelayed(new ErrorHudDismissTask(this, hud), 1000);
            }
        }
    }
}
