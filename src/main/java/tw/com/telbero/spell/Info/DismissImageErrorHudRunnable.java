package tw.com.telbero.spell.Info;

/**
 * Does the same steps as DismissAccessErrorHudRunnable: hides the error overlay, then the system
 * bars.
 */
class DismissImageErrorHudRunnable implements Runnable {
    final InfoActivity activity;
    DismissImageErrorHudRunnable(InfoActivity activity){
        this.activity = activity;
    }
        @Override
    public void run() {      
        activity.errorHud.dismiss();
        activity.hideSystemUi();
    }
}
