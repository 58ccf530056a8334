/*
 * Starts PurchaseActivity when the shop button is tapped. When the user comes back, the course
 * screen's onResume re-reads isPurchased.
 */
package tw.com.telbero.spell.Course;

import android.content.Intent;
import android.view.View;

import tw.com.telbero.spell.Purchase.PurchaseActivity;

class ShopClickListener implements View.OnClickListener {

    final CourseActivity activity;

    ShopClickListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PurchaseActivity.class);
        activity.startActivity(intent);
    }

}
