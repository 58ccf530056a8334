package tw.com.telbero.spell.Purchase;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import tw.com.telbero.spell.BaseActivity;
import tw.com.telbero.spell.R;

/**
 * The shop: offers full access, which lifts the daily free-time limit of the game (prefs
 * isPurchased "true"), and buys it through the store's billing service.
 */
public class PurchaseActivity extends BaseActivity
{
    static final String PRODUCT_FULL_ACCESS = "full_access";

    ImageButton backButton;
    Button buyButton;
    TextView statusText;

    @Override
    public void onBackPressed()
    {
        // BaseActivity keeps the screen on back, so back here closes the shop like its button.
        backButton.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        backButton = (ImageButton) findViewById(R.id.ib_purchase_back);
        buyButton = (Button) findViewById(R.id.btn_purchase_buy);
        statusText = (TextView) findViewById(R.id.tv_purchase_status);

        backButton.setOnClickListener(new PurchaseBackClickListener(this));
        buyButton.setOnClickListener(new BuyClickListener(this));

        if (getSharedPreferences("pref", MODE_PRIVATE).getString("isPurchased", "false").equals("true")) {
            showPurchased();
        }
    }

    /**
     * Buys full access; only a paid answer from the store sets isPurchased to "true".
     */
    void buy()
    {
        if (BillingService.current.purchase(this, PRODUCT_FULL_ACCESS)) {
            SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
            editor.putString("isPurchased", "true");
            editor.commit();
            showPurchased();
        } else {
            statusText.setText(R.string.tv_purchase_failed);
        }
    }

    void showPurchased()
    {
        statusText.setText(R.string.tv_purchase_done);
        buyButton.setEnabled(false);
    }
}
