/*
 * Builds and shows the challenge dialog when its view is clicked, inflating the dialog layout and
 * wiring its parts to the small listener classes in this package. Each listener gets this object
 * as its owner so it can reach the lesson activity. The dialog window starts non-focusable, with
 * the immersive flags set on its decor view. DialogShowListener clears that flag once the dialog
 * is shown, and SystemUiListener sets the flags again whenever the fullscreen bit is lost.
 */
package tw.com.telbero.spell.Lesson;

import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import tw.com.telbero.spell.BaseActivity;
import tw.com.telbero.spell.R;

class ChallengeClickListener implements View.OnClickListener {

    final LessonActivity activity;

    ChallengeClickListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog;

        dialog = new AlertDialog.Builder(activity).create();
        LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
        View view = inflater.inflate(R.layout.dialog_challenge, null);
        ConstraintLayout challengeLayout = (ConstraintLayout) view.findViewById(R.id.lyt_challenge);
        Button wordsButton = (Button) view.findViewById(R.id.btn_challenge_word);
        Button sentenceButton = (Button) view.findViewById(R.id.btn_challenge_sentence);
        ImageView backgroundImage = (ImageView) view.findViewById(R.id.iv_challenge_bg);
        Button knowButton = (Button) view.findViewById(R.id.btn_i_know);
        TextView explanation = (TextView) view.findViewById(R.id.tv_challenge_please);

        dialog.setView(view);
        challengeLayout.setOnClickListener(new DismissDialogListener(this, dialog));
        knowButton.setOnClickListener(new CancelDialogListener(this, dialog));
        // The buttons are passed as know, words, sentence. The review listeners therefore see the
        // know button as primary, and they hide the other two when the challenge is refused.
        wordsButton.setOnClickListener(new ReviewWordsListener(this, backgroundImage, explanation, knowButton, wordsButton, sentenceButton));
        sentenceButton.setOnClickListener(new ReviewSentenceListener(this, backgroundImage, explanation, knowButton, wordsButton, sentenceButton));
        dialog.setOnDismissListener(new ChallengeDismissListener(this));
        // Cancelling a dialog also dismisses it, so a cancel runs both this listener and the
        // dismiss listener.
        dialog.setOnCancelListener(new ChallengeCancelListener(this));

        dialog.setCancelable(true);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
        dialog.setOnShowListener(new DialogShowListener(this, dialog));

        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, dialog));

        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
