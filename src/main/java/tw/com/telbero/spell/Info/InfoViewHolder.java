/*
 * Holds the views of one list row: three title texts, a rate text, two count texts and a rate bar.
 * Each is looked up by id once, when the holder is built, so binding a row later needs no further
 * lookups.
 */
package tw.com.telbero.spell.Info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import tw.com.telbero.spell.R;

public class InfoViewHolder extends RecyclerView.ViewHolder {


    public TextView titleBold;
    public TextView titleValue;
    public TextView titleYellow;
    public TextView rateView;
    public TextView countYellow;
    public TextView countUnit;
    /**
     * Unlike the public text fields, the bar is private and can only be reached through
     * getRateBar.
     */
    private ProgressBar rateBar;

    public InfoViewHolder(View itemView) {
        super(itemView);

        // A null item view leaves every field null, so each getter then returns null.
        if (itemView != null) {
            titleBold = itemView.findViewById(R.id.tv_title_bold);
            titleValue = itemView.findViewById(R.id.tv_title_value);
            titleYellow = itemView.findViewById(R.id.tv_title_yellow);
            rateView = itemView.findViewById(R.id.tv_rate);
            countYellow = itemView.findViewById(R.id.tv_count_yellow);
            countUnit = itemView.findViewById(R.id.tv_count_unit);
            rateBar = itemView.findViewById(R.id.pgbr_info_rate);
        }
    }

    public ProgressBar getRateBar() {
        return rateBar;
    }

    public TextView getTitleBold() {
        return titleBold;
    }

    public TextView getTitleValue() {
        return titleValue;
    }

    public TextView getTitleYellow() {
        return titleYellow;
    }

    public TextView getCountUnit() {
        return countUnit;
    }

    public TextView getCountYellow() {
        return countYellow;
    }

    public TextView getRateView() {
        return rateView;
    }
}
