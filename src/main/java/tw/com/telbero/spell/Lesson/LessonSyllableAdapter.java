/*
 * Binds a list of syllable strings to RecyclerView cells, one label per item. Each cell's place is
 * coded as rowIndex * 10 + position. That code is compared with maxUnlocked to gray out locked
 * cells and with selectedIndex to mark the selected one. Every bind attaches a new
 * SyllableClickListener holding this adapter and the position; that listener writes selectedIndex
 * and reads the unlock fields back from here.
 */
package tw.com.telbero.spell.Lesson;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import tw.com.telbero.spell.R;

public class LessonSyllableAdapter extends RecyclerView.Adapter<LessonSyllableAdapter.ItemViewHolder> {

    Context context;
    int initialMax, maxUnlocked, rowIndex, unitIndex, spotIndex, selectedIndex;

    private ArrayList<String> items;

    public LessonSyllableAdapter(Context context, ArrayList<String> items, int maxUnlocked, int rowIndex, int unitIndex, int spotIndex) {
        this.context = context;
        this.items = items;
        this.maxUnlocked = maxUnlocked;
        this.initialMax = maxUnlocked;
        this.rowIndex = rowIndex;
        this.unitIndex = unitIndex;
        this.spotIndex = spotIndex;
        // The starting selection uses the same code: unitIndex 2 and spotIndex 4 give 24, which
        // matches the cell at position 4 only when rowIndex is 2.
        this.selectedIndex = unitIndex * 10 + spotIndex;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int i) {
        // The preset sizes, in dp, are read again on every bind.
        int[] sizeArray = context.getResources().getIntArray(R.array.autosize_text_sizes_lesson_item_syllable);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(holder.label, sizeArray, TypedValue.COMPLEX_UNIT_DIP);
        holder.label.setText(items.get(i));
        // The listener captures i at bind time, and a cell rebound for another position gets a new
        // listener.
        holder.label.setOnClickListener(new SyllableClickListener(this, i));

        if (rowIndex * 10 + i == selectedIndex) {
            holder.label.setSelected(true);
            holder.label.setTextColor(context.getResources()
                    .getColorStateList(R.color.lesson_syllable_text));
        } else {
            holder.label.setSelected(false);
            // Both branches set the selector (gray when unselected), since a recycled cell may carry
            // a fixed color; a cell selected later, by a tap or a rebind, shows the selected color.
            holder.label.setTextColor(context.getResources()
                    .getColorStateList(R.color.lesson_syllable_text));
        }

        // Runs after the selector is set and replaces it with a fixed gray. With rowIndex 1 and
        // maxUnlocked 12, position 3 gives 13 and is grayed, while position 2 gives 12 and keeps
        // the selector.
        if (rowIndex * 10 + i > maxUnlocked) {
            holder.label.setTextColor(context.getResources()
                    .getColor(R.color.wm_bright_gray));

        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lesson_syllable, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView label;

        public ItemViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.item_btn_lesson_syllable);
        }

    }
}
