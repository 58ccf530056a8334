package tw.com.telbero.spell.Book;

import android.content.DialogInterface;

//dialog被取消時通知活動
class DialogCancelListener implements DialogInterface.OnCancelListener {
    final BookActivity activity;

    DialogCancelListener(BookActivity activity) {this.activity = activity;}

    /**
     * Android also dismisses a cancelled dialog, so hideSystemUi can run twice for a single
     * close.
     */
    @Override
    public void onCancel(DialogInterface dialog) {activity.hideSystemUi();}
}
