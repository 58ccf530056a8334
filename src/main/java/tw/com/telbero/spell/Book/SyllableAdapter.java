/*
 * Shows syllable strings as buttons in a RecyclerView and marks each one selected or not from a
 * parallel boolean array. Binding applies preset auto-size text sizes and sets the text white when
 * the item is selected, or the resource color otherwise. A click on an item view reports its
 * adapter position to the registered ItemClickListener, and getWord maps that position back to its
 * string.
 */
package tw.com.telbero.spell.Book;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import tw.com.telbero.spell.R;

public class SyllableAdapter extends RecyclerView.Adapter<SyllableAdapter.BookSyllableViewHolder> {

    private String[] words;
    /**
     * Indexed in step with words, so it must be at least as long as words or binding throws.
     */
    private boolean[] selection;
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    int textColor;
    /**
     * Read once in the constructor and applied to every bound button in dp units.
     */
    int[] textSizes;

    SyllableAdapter(Context context, String[] word, boolean[] enabled) {
        this.inflater = LayoutInflater.from(context);
        words = word;
        selection = enabled;

        textColor = ContextCompat.getColor(context, R.color.wm_abbey);
        textSizes = context.getResources().getIntArray(R.array.autosize_text_sizes_syllable);
    }

    @Override
    public BookSyllableViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        View view = inflater.inflate(R.layout.item_book_syllable, parent, false);
        return new BookSyllableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SyllableAdapter.BookSyllableViewHolder holder, int position) {
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(holder.syllableButton, textSizes, TypedValue.COMPLEX_UNIT_DIP);

        // Both branches set both the selected flag and the color, so a recycled button keeps no
        // state from its previous item.
        if (selection[position]) {
            holder.syllableButton.setSelected(true);
            holder.syllableButton.setTextColor(Color.WHITE);
        } else {
            holder.syllableButton.setSelected(false);
            holder.syllableButton.setTextColor(textColor);
        }
        holder.syllableButton.setText(words[position]);
    }

    @Override
    public int getItemCount() {
        return words.length;
    }

    public class BookSyllableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Button syllableButton;

        BookSyllableViewHolder(View itemView) {
            super(itemView);
            syllableButton = (Button) itemView.findViewById(R.id.item_btn_syllable);
            // The position is read at click time and can be NO_POSITION while an adapter update is
            // pending.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * No bounds check; an id outside words throws.
     */
    String getWord(int id) {
        return words[id];
    }

    void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces the array without notifying the adapter, so the new selection shows only when items
     * are bound again.
     */
    public void setSelection(boolean[] enabled) {
        selection = enabled;
    }
}
