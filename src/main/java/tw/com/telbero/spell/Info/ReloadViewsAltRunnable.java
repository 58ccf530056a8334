package tw.com.telbero.spell.Info;

/**
 * Does the same steps as ReloadViewsRunnable: hides the error overlay, then the system bars.
 */
class ReloadViewsAltRunnable implements Runnable {
    final InfoActivity activity;
    ReloadViewsAltRunnable(InfoActivity activity){
        this.activity = activity;
    }
        @Override
    public void run() {      
        activity.errorHud.dismiss();
        activity.hideSystemUi();
    }
}
