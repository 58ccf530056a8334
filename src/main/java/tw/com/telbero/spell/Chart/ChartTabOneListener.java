/*
 * Tab one handler. It starts the user-ranking request, then selects only tab one; the request is
 * async, so the selection changes before data arrives.
 */
package tw.com.telbero.spell.Chart;

import android.view.View;

class ChartTabOneListener implements View.OnClickListener {
    final ChartActivity activity;

    ChartTabOneListener(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRanking();
        activity.tab1Button.setSelected(true);
        activity.tab2Button.setSelected(false);
        activity.tab3Button.setSelected(false);
    }
}
