/*
 * When the limit dialog is shown, makes its window focusable, saves the remaining free seconds to
 * the "pref" preferences, stops the limit timer for an unpurchased user under an active limit, and
 * then halts play by resetting the question timer, pausing the round and locking the controls.
 */
package tw.com.telbero.spell.Game;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.WindowManager;

class LimitShowListener implements DialogInterface.OnShowListener {
    final GameActivity activity;
    final android.support.v7.app.AlertDialog dialog;

    LimitShowListener(GameActivity a, android.support.v7.app.AlertDialog d) {
        activity = a;
        dialog = d;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        //Clear the not focusable flag from the window
        this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        //Update the WindowManager with the new attributes
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.updateViewLayout(this.dialog.getWindow().getDecorView(), this.dialog.getWindow().getAttributes());
        SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        // Saved as a string, e.g. a 600 limit with 600 used stores "0"; the purchase listeners
        // read it back with Integer.valueOf.
        editor.putString("limitSeconds", String.valueOf(activity.limitSeconds - activity.usedSeconds));
        // commit writes synchronously, so the remainder is stored before the pause steps below
        // run.
        editor.commit();

        //判斷是否有購買
        if (activity.isPurchased.equals("false") && !activity.limitDisabled && activity.callTime == 0) {

            // The same three conditions decide, in the purchase listeners, whether the limit timer
            // restarts.
            activity.stopLimitTimer();
        }
        activity.resetQuestionTimer();
        activity.pauseRound();
        activity.lockControls();
    }
}
