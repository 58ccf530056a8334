/*
 * Rebuilds the displayed answer from the activity's selected words each time a word is picked.
 * When the trimmed answer equals the trimmed target sentence, it marks the answer correct and may
 * finish the sentence. Every value it reads and writes lives on the shared GameActivity.
 */
package tw.com.telbero.spell.Game;

class AnswerCheckListener implements WriteViewAdapter.InfoAdapterInterface {
    final GameActivity activity;

    AnswerCheckListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public void onWordSelected(CharSequence charSequence) {
        if (this.activity.answerText != null) {
            this.activity.answerString = "";
            // Each word is trimmed and followed by one space, so " a" and "b " give "a b "; the
            // trim in the check below drops that trailing space.
            for (String word : this.activity.selectedWords) {
                this.activity.answerString += word.trim() + " ";
            }
            this.activity.answerText.setText(this.activity.answerString);
        }
        if (this.activity.answerView != null && this.activity.answerString.trim().equals(this.activity.correctSentence.trim())) {
            this.activity.showCorrect();
            this.activity.recordAnswerResult(true);
            // Mode 0 counts the sentence and adds 500 points before finishing. Mode 2 finishes
            // without scoring, and any other mode stays on the sentence.
            if (this.activity.mode == 0) {
                this.activity.senRate++;
                this.activity.score += 500;
                this.activity.updateScore(this.activity.score - 500, this.activity.score);
                this.activity.finishSentence();
            } else if (this.activity.mode == 2) {
                this.activity.finishSentence();
            }
        }
    }
}
