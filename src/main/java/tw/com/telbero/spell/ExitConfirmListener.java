package tw.com.telbero.spell;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * The exit dialog's confirm button closes the dialog and leaves the app.
 */
public class ExitConfirmListener implements View.OnClickListener {

    final Activity activity;
    final AlertDialog dialog;

    public ExitConfirmListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
