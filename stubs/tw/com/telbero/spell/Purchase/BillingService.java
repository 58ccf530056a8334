package tw.com.telbero.spell.Purchase;

import android.app.Activity;

/**
 * Stand-in for the app store's in-app billing service (e.g. Google Play Billing), which this
 * build does not include. It takes no payment, so every purchase answers unpaid. The shop buys
 * through {@link #current}; the app never replaces it, only tests put their own store there.
 */
class BillingService {

    static BillingService current = new BillingService();

    /**
     * Asks the store to buy the product for the user; true only when the store reports it paid.
     */
    boolean purchase(Activity activity, String productId) {
        return false;
    }
}
