package tw.com.telbero.spell.Purchase;

import tw.com.telbero.spell.BaseActivity;

public class PurchaseActivity extends BaseActivity
{
}
