/*
 * Cancel listener that puts the stored AlertDialog's window back into fullscreen immersive mode
 * when the dialog is cancelled. It sets the window's FLAG_FULLSCREEN and applies decor-view flags
 * that hide both system bars over a stable full-screen layout.
 */
package tw.com.telbero.spell.Lesson;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class CancelUiListener implements DialogInterface.OnCancelListener {

    final SyllableClickListener navigator;
    final AlertDialog dialog;

    CancelUiListener(SyllableClickListener navigator, AlertDialog dialog) {
        super();
        this.navigator = navigator;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Acts on the dialog given to the constructor, not on the callback's own argument.
        Window window = this.dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With IMMERSIVE rather than IMMERSIVE_STICKY, an edge swipe brings the bars back and
        // clears these hide flags.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
