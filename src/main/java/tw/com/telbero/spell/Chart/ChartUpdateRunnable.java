/*
 * Posted to the main thread by ChartScoreCallback. It hands the activity's new arrays to the
 * adapter and redraws every row. It then dismisses the HUD, which can end the spinner before the 3
 * s timer does.
 */
package tw.com.telbero.spell.Chart;

class ChartUpdateRunnable implements Runnable {
    final ChartScoreCallback scoreCallback;

    ChartUpdateRunnable(ChartScoreCallback scoreCallback) {
        this.scoreCallback = scoreCallback;
    }

    @Override
    public void run() {
        scoreCallback.activity.adapter.updateData(scoreCallback.activity.avatarUrls, scoreCallback.activity.rankLabels, scoreCallback.activity.names, scoreCallback.activity.scores, scoreCallback.activity.counts, scoreCallback.activity.unitLabel);
        scoreCallback.activity.adapter.notifyDataSetChanged();
        scoreCallback.activity.progressHud.dismiss();
    }
}
