package tw.com.telbero.spell.Purchase;

import android.view.View;

/**
 * Buy button handler; asks the store for full access.
 */
class BuyClickListener implements View.OnClickListener {

    final PurchaseActivity activity;

    BuyClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buy();
    }
}
