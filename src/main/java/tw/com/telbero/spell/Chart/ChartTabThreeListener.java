/*
 * Tab three handler. It requests the sentence-review ranking (type 1), then selects only tab
 * three; the list changes once the async reply arrives.
 */
package tw.com.telbero.spell.Chart;

import android.view.View;

class ChartTabThreeListener implements View.OnClickListener {
    final ChartActivity activity;

    ChartTabThreeListener(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadReviewRanking(1);
        activity.tab1Button.setSelected(false);
        activity.tab2Button.setSelected(false);
        activity.tab3Button.setSelected(true);
    }
}
