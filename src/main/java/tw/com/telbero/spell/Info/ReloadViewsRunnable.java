package tw.com.telbero.spell.Info;

/**
 * Hides the error overlay, then redraws the views from the activity's current data.
 */
class ReloadViewsRunnable implements Runnable {
    final InfoActivity activity;
    ReloadViewsRunnable(InfoActivity activity){
        this.activity = activity;
    }
        @Override
    public void run() {   
        activity.errorHud.dismiss();
        activity.refreshViews();
    }
}
