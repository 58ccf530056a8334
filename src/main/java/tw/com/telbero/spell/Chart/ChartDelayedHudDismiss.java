package tw.com.telbero.spell.Chart;

/**
 * Runs 3 s after onCreate unless the screen is destroyed first. It hides the HUD whether or not data
 * has loaded.
 */
class ChartDelayedHudDismiss implements Runnable {
    final ChartActivity activity;

    ChartDelayedHudDismiss(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressHud.dismiss();
        activity.hideSystemUi();
    }
}
