/*
 * On a click, builds and shows the lesson picker, a new AlertDialog stored in the activity's
 * dialog field and holding a sectioned RecyclerView with fifteen lesson sections and one blank
 * filler. Sections come from the activity's syllableSets, while lessonCode, rowIndex and
 * columnIndex go to SectionAdapter. The window is made not focusable and immersive before show(),
 * and is sized afterwards. The show and system UI listeners read the window back through
 * activity.dialog, so that field must be set before show().
 */
package tw.com.telbero.spell.Lesson;

import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import tw.com.telbero.spell.BaseActivity;
import tw.com.telbero.spell.R;

class LessonPickerClickListener implements View.OnClickListener {
    final LessonActivity activity;

    LessonPickerClickListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Each click replaces the activity's dialog field with a fresh dialog.
        activity.dialog = new AlertDialog.Builder(activity).create();

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_lesson, null);
        // Clipping to the outline needs API 21, so older devices draw the view unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setClipToOutline(true);
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.sectioned_recycler_view);

        SectionLayoutType sectionLayoutType = SectionLayoutType.GRID;
        // This setting improves performance
        recyclerView.setHasFixedSize(true);

        // Use a linear layout manager since the vertical scrolling list
        // will be implemented using sections recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Create a list of LessonSection
        ArrayList<LessonSection> sectionList = new ArrayList<>();
        // Each lesson takes the first ten entries of its syllableSets row, so syllableSets needs
        // at least 15 rows of at least 10 entries each, or this throws
        // ArrayIndexOutOfBoundsException.
        for (int lesson = 0; lesson < 15; lesson++) {
            ArrayList<String> syllables = new ArrayList<>();
            for (int column = 0; column < 10; column++) {
                syllables.add(activity.syllableSets[lesson][column]);
            }
            // Add the lesson section
            sectionList.add(new LessonSection("第" + (lesson + 1) + "課", syllables));
        }
        // Five empty strings form a 16th section at position 15, which SectionAdapter draws with a
        // blank, coloured label.
        ArrayList<String> blankItems = new ArrayList<>();
        blankItems.add("");
        blankItems.add("");
        blankItems.add("");
        blankItems.add("");
        blankItems.add("");
        sectionList.add(new LessonSection("", blankItems));

        // Add the adapter to the recycler view
        recyclerView.setAdapter(new SectionAdapter(activity, sectionLayoutType, sectionList, activity.lessonCode, activity.rowIndex, activity.columnIndex));

        // Rows 0 to 13 scroll straight to their own section. Row 14, the last lesson, scrolls to
        // the filler at position 15 and posts ScrollRecyclerTask 200 ms later. Rows above 14 get
        // no scroll.
        if (activity.rowIndex < 14) {
            Log.d(LessonActivity.TAG, "scrollToPosition:" + activity.rowIndex);
            recyclerView.scrollToPosition(activity.rowIndex);
        } else if (activity.rowIndex == 14) {
            Log.d(LessonActivity.TAG, "scrollToPosition:15");
            recyclerView.scrollToPosition(15);
            new Handler().postDelayed(new ScrollRecyclerTask(this, recyclerView), 200L);
        }

        activity.dialog.setView(view);

        activity.dialog.setOnDismissListener(new ReviewDismissListener(this));
        activity.dialog.setOnCancelListener(new ReviewCancelListener(this));

        // Set before show() so the window does not take focus as it appears;
        // LessonDialogShowListener clears the flag afterwards.
        activity.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        activity.dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());

        activity.dialog.setOnShowListener(new LessonDialogShowListener(this));

        // Re-applies the immersive flags whenever the system bars show again while the dialog is
        // open.
        activity.dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new LessonSystemUiListener(this));

        activity.dialog.setCancelable(true);

        // Size is set after show(), from the window's current attributes; the picker's width and
        // height in dp are multiplied by density, for example 300 at density 2 gives 600 px.
        activity.dialog.show();

        // Copying the current attributes keeps everything but width and height. The int cast
        // truncates, so 301 dp at density 1.5 gives 451 px rather than 451.5.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(activity.dialog.getWindow().getAttributes());
        lp.width = (int) (activity.pickerWidthDp * activity.displayMetrics.density);
        lp.height = (int) (activity.pickerHeightDp * activity.displayMetrics.density);

        activity.dialog.getWindow().setAttributes(lp);

        activity.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
