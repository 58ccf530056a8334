package tw.com.telbero.spell.Info;

/**
 * Hides the error overlay, then hides the system bars again.
 */
class ReloadViewsRunnable implements Runnable {
    final InfoActivity activity;
    ReloadViewsRunnable(InfoActivity activity){
        this.activity = activity;
    }
        @Override
    public void run() {   
        activity.errorHud.dismiss();
        activity.hideSystemUi();
    }
}
