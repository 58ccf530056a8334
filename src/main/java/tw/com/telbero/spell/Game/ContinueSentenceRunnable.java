/*
 * Posted after an utterance ends; speaks the next sentence only when auto-play is on and the game
 * is in sentence mode.
 */
package tw.com.telbero.spell.Game;

class ContinueSentenceRunnable implements Runnable {
    final SpeechProgressListener progressListener;

    ContinueSentenceRunnable(SpeechProgressListener pl) {
        this.progressListener = pl;
    }

    @Override
    public void run() {
        if (progressListener.activity.autoPlaySentence && progressListener.activity.gameMode.equals("sentence")) {
            progressListener.activity.speakNextSentence();
        }
    }
}
