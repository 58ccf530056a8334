package tw.com.telbero.spell.Info;

/**
 * Hides the error overlay, then hides the system bars again.
 */
class DismissAccessErrorHudRunnable implements Runnable {
    final InfoActivity activity;
    DismissAccessErrorHudRunnable(InfoActivity activity){
        this.activity = activity;
    }
        @Override
    public void run() {   
        activity.errorHud.dismiss();
        activity.hideSystemUi();
    }
}
