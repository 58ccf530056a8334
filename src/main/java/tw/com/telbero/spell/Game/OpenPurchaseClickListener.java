/*
 * Starts PurchaseActivity on click with a bare intent, so the purchase screen gets no state from
 * the game.
 */
package tw.com.telbero.spell.Game;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Purchase.PurchaseActivity;

class OpenPurchaseClickListener implements View.OnClickListener {
    final GameActivity activity;

    OpenPurchaseClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PurchaseActivity.class);
        activity.startActivity(intent);
    }
}
