/*
 * Supplies word tiles for the write-mode grid from a list of WordItem, with one font size for
 * every tile chosen from the list size at construction. Each tile's click listener is attached
 * when its view is created, so it stays with that TextView across rebinds; binding only sets the
 * padded text and the size.
 */
package tw.com.telbero.spell.Game;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import tw.com.telbero.spell.R;

public class WriteViewAdapter extends RecyclerView.Adapter<WriteViewAdapter.WriteViewHolder> {
    private int fontSize = 20;
    private int count;
    /**
     * The tile click listener casts this to GameActivity, so it must be that activity.
     */
    final Context context;     //遊戲時改由 context 來接收

    private List<WordItem> items;
    InfoAdapterInterface listener;
    static String tag = "TAG_WriteViewAdapter";
    String text = "";

    public WriteViewAdapter(Context context, List<WordItem> datas, InfoAdapterInterface listener) {
        this.items = datas;
        // Fixed here: later changes to the list size alter getItemCount but not fontSize.
        this.count = datas.size();
        this.listener = listener;
        this.context = context;
        // Overlapping bounds go to the earlier branch: 0 to 15 keep 20, 20 gives 18, 21 to 23 give
        // 16, 26 gives 14, 27 or more give 12.
        if (count <= 9) {
            Log.d(tag, "小於9個字");
        } else if (count >= 10 && count <= 15) {
            Log.d(tag, "小於15個字");
        } else if (count >= 15 && count <= 20) {
            Log.d(tag, "字數15-20");
            fontSize = fontSize - 2;
        } else if (count >= 20 && count <= 23) {
            Log.d(tag, "字數20 - 23以上");
            fontSize = fontSize - 4;
        } else if (count >= 24 && count <= 26) {
            Log.d(tag, "字數24 - 26");
            fontSize = fontSize - 6;
        } else if (count >= 26) {
            Log.d(tag, "字數26以上");
            fontSize = fontSize - 8;
        }
        Log.d(tag, "senFontSize:" + fontSize);
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so it can differ from count.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(WriteViewHolder holder, int position) {
        WordItem item = items.get(position);

        // Pads short words with spaces, e.g. "a" becomes "  a  " and "to" becomes " to "; this
        // padded text is what the click listener stores.
        if (item.getWord().length() == 1) {
            holder.textView.setText("  " + item.getWord() + "  ");
        } else if (item.getWord().length() == 2) {
            holder.textView.setText(" " + item.getWord() + " ");
        } else {
            holder.textView.setText(item.getWord());
        }

        // Units are dip, e.g. 18 for a 17-word list.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    }

    @Override
    public WriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_write, parent, false);

        final TextView textView = (TextView) itemView.findViewById(R.id.flex_box_recycler_view_text_item);
        // Tied to the TextView, not a position, so it reads whichever text the tile shows at click
        // time.
        textView.setOnClickListener(new WordTileClickListener(this, textView));

        return new WriteViewHolder(itemView);
    }

    public class WriteViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public WriteViewHolder(View itemView) {
            super(itemView);

            if (itemView != null) {
                textView = (TextView) itemView.findViewById(R.id.flex_box_recycler_view_text_item);
            }
        }
    }

    /**
     * Called by the tile click listener with the tile's text after selectedWords has been updated.
     */
    public interface InfoAdapterInterface {
        public void onWordSelected(CharSequence text);
    }
}
