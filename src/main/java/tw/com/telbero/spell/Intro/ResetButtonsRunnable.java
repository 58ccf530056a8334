package tw.com.telbero.spell.Intro;

import tw.com.telbero.spell.R;

class ResetButtonsRunnable implements Runnable {
    final IntroActivity activity;

    ResetButtonsRunnable(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    public void run() {
        // Clears both answer buttons and restores their images, then makes them tappable again
        // before the next question is shown.
        this.activity.testLeftButton.setText("");
        this.activity.testRightButton.setText("");
        this.activity.testLeftButton.setBackgroundResource(R.mipmap.grade_chi_btn_left);
        this.activity.testRightButton.setBackgroundResource(R.mipmap.grade_chi_btn_right);
        this.activity.testLeftButton.setClickable(true);
        this.activity.testRightButton.setClickable(true);
        this.activity.showQuestion(this.activity.testSequence);
    }
}
