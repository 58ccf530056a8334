/*
 * After the purchase dialog is cancelled, hides the system bars, reloads the purchase flag and
 * remaining limit seconds from the "pref" preferences and resumes the current game mode. When the
 * user has still not bought, the limit is enabled and callTime is 0, it first shows the limit
 * timer view, zeroes usedSeconds and restarts the limit timer.
 */
package tw.com.telbero.spell.Game;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

class PurchaseCancelListener
        implements DialogInterface.OnCancelListener {
    final GameActivity activity;

    PurchaseCancelListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.hideSystemUi();
        SharedPreferences sharedPref = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        activity.isPurchased = sharedPref.getString("isPurchased", "false");
        // A missing key yields 0; stored text that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        activity.limitSeconds = Integer.valueOf(sharedPref.getString("limitSeconds", "0")).intValue();

        // Both branches resume alike: chinese and listen reset the question timer, write and
        // popquiz call their resume methods, and any other mode resumes nothing.
        boolean status = activity.isPurchased.equals("false") && !activity.limitDisabled && activity.callTime == 0;

        if (status) {
            activity.limitTimerView.setVisibility(View.VISIBLE);
            // Zeroed so the next saved remainder, limitSeconds minus usedSeconds, counts from the
            // freshly loaded limit.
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
