/*
 * Scrolls the given RecyclerView up by 55 dp, converted to pixels with the activity's density, so
 * density 2.0 gives scrollBy(0, -110).
 */
package tw.com.telbero.spell.Lesson;

import android.support.v7.widget.RecyclerView;

class ScrollRecyclerTask implements Runnable {

    final LessonPickerClickListener owner;
    final RecyclerView recycler;

    ScrollRecyclerTask(LessonPickerClickListener owner, RecyclerView recycler) {
        this.owner = owner;
        this.recycler = recycler;
    }

    @Override
    public void run() {
        recycler.scrollBy(0, (int) (-55 * owner.activity.displayMetrics.density));
    }
}
