/*
 * Task that, when run, makes the activity play the voice it keys as "chinese".
 */
package tw.com.telbero.spell.Game;

class ChineseSpeakRunnable implements Runnable {
    final GameActivity activity;

    ChineseSpeakRunnable(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void run() {
        this.activity.playVoice("chinese");
    }
}
