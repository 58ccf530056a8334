/*
 * Closes the activity's loading overlay when run, using the activity passed in at construction.
 */
package tw.com.telbero.spell.Info;

class DismissLoadingHudRunnable implements Runnable {
    final InfoActivity activity;
    DismissLoadingHudRunnable(InfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void run()
    {
        activity.loadingHud.dismiss();
    }
}
