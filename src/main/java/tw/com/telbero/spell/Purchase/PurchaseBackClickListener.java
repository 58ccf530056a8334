package tw.com.telbero.spell.Purchase;

import android.view.View;

/**
 * Back button handler; closes the shop and returns to the screen that opened it.
 */
class PurchaseBackClickListener implements View.OnClickListener {

    final PurchaseActivity activity;

    PurchaseBackClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
