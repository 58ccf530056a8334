/*
 * On dismissal of the purchase dialog, hides the system bars, reloads the purchase flag and
 * remaining limit seconds from the "pref" preferences and resumes the current mode. For a user who
 * has not bought, with the limit enabled and callTime at 0, it also shows the limit timer view,
 * zeroes usedSeconds and starts the limit timer again.
 */
package tw.com.telbero.spell.Game;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

class PurchaseDismissListener
        implements DialogInterface.OnDismissListener {
    final GameActivity activity;

    PurchaseDismissListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.hideSystemUi();
        SharedPreferences sharedPref = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        activity.isPurchased = sharedPref.getString("isPurchased", "false");
        // A missing key gives 0, while stored text that is not an integer makes Integer.valueOf
        // throw NumberFormatException.
        activity.limitSeconds = Integer.valueOf(sharedPref.getString("limitSeconds", "0")).intValue();

        // Whatever status is, the mode resumes the same way: chinese and listen reset the question
        // timer, write and popquiz call their resume methods, other modes nothing.
        boolean status = (activity.isPurchased.equals("false")) && (!activity.limitDisabled) && activity.callTime == 0;

        if (status) {
            activity.limitTimerView.setVisibility(View.VISIBLE);
            // Zeroed so the remainder later saved as limitSeconds minus usedSeconds starts from
            // the reloaded limit.
            activity.usedSeconds = 0;
            activity.startLimitTimer();
            if (activity.gameMode.equals("chinese")) {
                activity.resetQuestionTimer();
            } else if (activity.gameMode.equals("write")) {
                activity.resumeWriteMode();
            } else if (activity.gameMode.equals("popquiz")) {
                activity.resumePopQuizMode();
            } else if (activity.gameMode.equals("listen")) {
                activity.resetQuestionTimer();
            }
        } else {
            if (activity.gameMode.equals("chinese")) {
                activity.resetQuestionTimer();
            } else if (activity.gameMode.equals("write")) {
                activity.resumeWriteMode();
            } else if (activity.gameMode.equals("popquiz")) {
                activity.resumePopQuizMode();
            } else if (activity.gameMode.equals("listen")) {
                activity.resetQuestionTimer();
            }
        }
    }
}
