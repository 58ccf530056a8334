/*
 * Binds each leaderboard row from parallel arrays at the row's index: avatar, rank, name, score
 * and count, plus one shared column title on every row. The row count comes from names.length, so
 * every other array must be at least that long. updateData only swaps the references, and the
 * caller must call notifyDataSetChanged for rows to redraw. Row clicks are forwarded to an
 * optional ItemClickListener with the adapter position.
 */
package tw.com.telbero.spell.Chart;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import tw.com.telbero.spell.R;

public class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.ChartViewHolder> {

    /**
     * Parallel arrays: index i of each describes row i.
     */
    private String rankLabels[];
    private String avatarUrls[];
    private String names[];
    private String scores[];
    private String counts[];
    /**
     * Same text on every row, and null until a callback sets it.
     */
    private String unitLabel;
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    private Context context;

    ChartAdapter(Context context, String[] avatarUrls, String[] rankLabels, String[] names, String[] scores, String[] counts, String unitLabel) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.avatarUrls = avatarUrls;
        this.rankLabels = rankLabels;
        this.names = names;
        this.scores = scores;
        this.counts = counts;
        this.unitLabel = unitLabel;
    }

    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_chart, parent, false);
        return new ChartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChartViewHolder holder, final int position) {
        // A null or empty URL falls back to the bundled default avatar. The pale colour shows
        // while loading and white on a load error, and fit().centerCrop() scales the image to the
        // view's size.
        if (avatarUrls[position]!=null) {
            if (avatarUrls[position].length()>0) {
                Picasso.get().load(avatarUrls[position]).fit().centerCrop().error(R.color.wm_white).placeholder(R.color.wm_pale_rose).into(holder.avatarView);
            } else {
                Picasso.get().load(R.mipmap.avatar).fit().centerCrop().error(R.color.wm_white).placeholder(R.color.wm_pale_rose).into(holder.avatarView);
            }
        } else {
            Picasso.get().load(R.mipmap.avatar).fit().centerCrop().error(R.color.wm_white).placeholder(R.color.wm_pale_rose).into(holder.avatarView);
        }

        // setText with a null entry shows an empty field.
        holder.rankView.setText(rankLabels[position]);
        holder.nameView.setText(names[position]);
        holder.scoreView.setText(scores[position]);
        holder.countView.setText(counts[position]);
        holder.titleView.setText(unitLabel);

        // Read from resources on every bind. The name text then takes the largest preset size that
        // fits its view.
        int[] autosizeTextSizes = context.getResources().getIntArray(R.array.autosize_text_sizes_username);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(holder.nameView, autosizeTextSizes, TypedValue.COMPLEX_UNIT_DIP);
    }

    @Override
    public int getItemCount() {
        // names sets the row count, so swapping in a shorter names array shrinks the list.
        return names.length;
    }

    /**
     * Only replaces references; nothing redraws until notifyDataSetChanged.
     */
    public void updateData(String[] avatarUrls, String[] rankLabels, String[] names, String[] scores, String[] counts, String unitLabel) {
        this.avatarUrls = avatarUrls;
        this.rankLabels = rankLabels;
        this.names = names;
        this.scores = scores;
        this.counts = counts;
        this.unitLabel = unitLabel;
    }

    public class ChartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView avatarView;
        TextView rankView;
        TextView nameView;
        TextView scoreView;
        TextView titleView;
        TextView countView;

        ChartViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_photo);
            rankView = itemView.findViewById(R.id.tv_rank);
            nameView = itemView.findViewById(R.id.tv_name);
            scoreView = itemView.findViewById(R.id.tv_score);
            titleView = itemView.findViewById(R.id.tv_title_bold);
            countView = itemView.findViewById(R.id.tv_count);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has no current
            // position, for example during a data change.
            if (itemClickListener != null) itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Left null, row clicks are ignored.
     */
    void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
