/*
 * Posted to the main thread by ChartReviewCallback. It hands the activity's new review arrays to
 * the adapter and redraws all rows, and it leaves the HUD untouched.
 */
package tw.com.telbero.spell.Chart;

class ChartAdapterUpdater implements Runnable {
    final ChartReviewCallback reviewCallback;

    ChartAdapterUpdater(ChartReviewCallback reviewCallback) {
        this.reviewCallback = reviewCallback;
    }

    @Override
    public void run() {
        reviewCallback.activity.adapter.updateData(reviewCallback.activity.avatarUrls, reviewCallback.activity.rankLabels, reviewCallback.activity.names, reviewCallback.activity.scores, reviewCallback.activity.counts, reviewCallback.activity.unitLabel);
        reviewCallback.activity.adapter.notifyDataSetChanged();
    }
}
