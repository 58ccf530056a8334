/*
 * Tab two handler. It requests the word-review ranking (type 0), then selects only tab two; the
 * list changes once the async reply arrives.
 */
package tw.com.telbero.spell.Chart;

import android.view.View;

class ChartTabTwoListener implements View.OnClickListener {
    final ChartActivity activity;

    ChartTabTwoListener(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadReviewRanking(0);
        activity.tab1Button.setSelected(false);
        activity.tab2Button.setSelected(true);
        activity.tab3Button.setSelected(false);
    }
}
