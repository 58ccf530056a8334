/*
 * Dismiss listener that gives the stored AlertDialog's window the same fullscreen immersive state
 * as the cancel listener, but when the dialog is dismissed. It sets FLAG_FULLSCREEN on the window
 * and hides both system bars through decor-view flags.
 */
package tw.com.telbero.spell.Lesson;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class DismissUiListener implements DialogInterface.OnDismissListener {

    final SyllableClickListener navigator;
    final AlertDialog dialog;

    DismissUiListener(SyllableClickListener navigator, AlertDialog dialog) {
        super();
        this.navigator = navigator;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Uses the dialog stored at construction; the DialogInterface passed in is ignored.
        Window window = this.dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout flags keep content drawn under the hidden bars, so it does not shift when
        // they reappear.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
