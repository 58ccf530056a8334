package tw.com.telbero.spell.Info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tw.com.telbero.spell.R;

/**
 * Shows InfoActivity's stats, one row each: the four rates (0-100) with a bar, then the two
 * review counts.
 */
public class InfoAdapter extends RecyclerView.Adapter<InfoViewHolder> {

    private static final int ROW_COUNT = 6;
    /**
     * Rows 0-3 are rates, rows 4-5 are counts.
     */
    private static final int RATE_ROWS = 4;

    private LayoutInflater inflater;
    private int[] stats;
    private int[] chineseStats;

    private int[] titles = {R.string.tv_info_title_accuracy, R.string.tv_info_title_chinese,
            R.string.tv_info_title_pronunciation, R.string.tv_info_title_sentence,
            R.string.tv_info_title_word_reviews, R.string.tv_info_title_sentence_reviews};
    private int[] descriptions = {R.string.tv_info_desc_accuracy, R.string.tv_info_desc_chinese,
            R.string.tv_info_desc_pronunciation, R.string.tv_info_desc_sentence,
            R.string.tv_info_desc_word_reviews, R.string.tv_info_desc_sentence_reviews};

    public InfoAdapter(Context context, int[] stats, int[] chineseStats) {
        this.inflater = LayoutInflater.from(context);
        this.stats = stats;
        this.chineseStats = chineseStats;
    }

    /**
     * Keeps the given arrays; the caller calls notifyDataSetChanged to redraw.
     */
    public void setStats(int[] stats, int[] chineseStats) {
        this.stats = stats;
        this.chineseStats = chineseStats;
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_info, parent, false);
        return new InfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, int position) {
        holder.getTitleBold().setText(titles[position]);
        holder.getTitleValue().setText(descriptions[position]);

        if (position < RATE_ROWS) {
            // Row 1 is the Chinese-to-English rate; the others come from stats 0, 1, 2.
            int rate = position == 1 ? chineseStats[0] : stats[position == 0 ? 0 : position - 1];
            // A rate can fall below 0 when more words are wrong than passed.
            rate = Math.max(0, Math.min(100, rate));

            holder.getTitleYellow().setText(R.string.tv_info_group_rate);
            holder.getRateView().setText(rate + "%");
            holder.getRateBar().setProgress(rate);
            holder.getRateView().setVisibility(View.VISIBLE);
            holder.getRateBar().setVisibility(View.VISIBLE);
            holder.getCountYellow().setVisibility(View.GONE);
            holder.getCountUnit().setVisibility(View.GONE);
        } else {
            // Rows 4 and 5 are stats 3 (word reviews) and 4 (sentence reviews).
            holder.getTitleYellow().setText(R.string.tv_info_group_count);
            holder.getCountYellow().setText(String.valueOf(stats[position - 1]));
            holder.getCountUnit().setText(R.string.tv_info_unit_times);
            holder.getCountYellow().setVisibility(View.VISIBLE);
            holder.getCountUnit().setVisibility(View.VISIBLE);
            holder.getRateView().setVisibility(View.GONE);
            holder.getRateBar().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return ROW_COUNT;
    }
}
