/*
 * Moves the intro to its second step when the attached view is clicked, through enterStep2.
 */
package tw.com.telbero.spell.Intro;

import android.view.View;

class IntroNextClickListener implements View.OnClickListener {
    final IntroActivity activity;
    IntroNextClickListener(IntroActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.enterStep2();
    }
}
