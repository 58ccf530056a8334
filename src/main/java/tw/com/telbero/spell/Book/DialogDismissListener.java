package tw.com.telbero.spell.Book;

import android.content.DialogInterface;

//dialog消失時通知活動
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final BookActivity activity;

    DialogDismissListener(BookActivity activity) { this.activity = activity; }

    /**
     * Closing the dialog by any route notifies the activity through hideSystemUi.
     */
    @Override
    public void onDismiss(DialogInterface dialog) { activity.hideSystemUi();}
}
