/*
 * Drives GameActivity under Robolectric the way a learner reaches it. Each test builds a
 * LessonActivity, clicks Learn or Challenge, and hands the intent that screen started to a new
 * GameActivity. play() then fires the speech engine's init callback and swaps in a surface holder
 * that behaves like a device's. The helpers skipTo(), finish(), drag() and say() advance or answer
 * the sub-games while idle() moves the main looper's clock, so most assertions read the activity's
 * fields after a fixed amount of simulated time. The "pref" preferences are shared by the lesson
 * screen, the game and the assertions. The account tests also post forms to the backend at
 * MainApplication.stringFromJNI() to register users and read back what the game saved.
 */
package tw.com.telbero.spell.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tw.com.telbero.spell.Lesson.LessonActivity;
import tw.com.telbero.spell.Login.LoginActivity;
import tw.com.telbero.spell.MainApplication;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.TestHost;

/** The game screen as LessonActivity opens it: Learn (gameMode 0) or Challenge (word or sentence review). */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
    /**
     * The app's "pref" preferences, opened again in each setUp. play() writes gamePassed here, and
     * tests read back the wrongWords, gamePassed, mapPassed and review counts that the game
     * stores.
     */
    SharedPreferences pref;

    @Before
    public void setUp()
    {
        TestHost.install();
        pref = RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
        // The speak sub-game and say() use the microphone, so RECORD_AUDIO is granted to the whole
        // application before any game is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Opens course 0, map 0, not as a passed map.
     */
    GameActivity play(int mode) throws Exception
    {
        return play(mode, 0, 0, false);
    }

    /**
     * The shown lesson of a map of a course (lesson (0,0) of course 0 by default) opened by Learn (mode 0) or, with lesson 1
     * passed, by Challenge (1 words, 2 sentences); started. A passedMap opens as the stage opens a passed map, at its last
     * lesson, and goes back to the first by Previous.
     */
    GameActivity play(int mode, int course, int map, boolean passedMap) throws Exception
    {
        // For Challenge, records game "0:1" as passed before the lesson screen is built, so that
        // it opens with the passed lesson that the javadoc requires.
        if (mode > 0) pref.edit().putString("gamePassed", "0:1").commit();
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, new Intent().putExtra("courseReceived", course)
                .putExtra("mapNumToReceive", map).putExtra("isClassAllPassed", passedMap)).setup().get();
        // A passed map opens at its last lesson, and 149 Previous clicks are enough to step back
        // to its first.
        for (int i = 0; passedMap && i < 149; i++) {
            lesson.findViewById(R.id.btn_previous_lesson).performClick();
        }
        if (mode == 0) {
            lesson.findViewById(R.id.btn_start_game).performClick();
        } else {
            // Steps back one lesson, opens the challenge dialog and picks from the latest dialog:
            // mode 1 clicks btn_challenge_word, and any other mode clicks btn_challenge_sentence.
            lesson.findViewById(R.id.btn_previous_lesson).performClick();
            lesson.findViewById(R.id.btn_start_challenge).performClick();
            ShadowDialog.getLatestDialog().findViewById(mode == 1 ? R.id.btn_challenge_word : R.id.btn_challenge_sentence).performClick();
        }
        // The lesson's started intent carries the course, map and review choice. visible()
        // attaches the window so the board can be shown and laid out, which the surface below
        // depends on.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, shadowOf(lesson).getNextStartedActivity()).setup().visible().get();
        // The speech engine is bound: the device calls back, Robolectric's host does not.
        shadowOf(game.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // What a device gives a SurfaceView: a surface valid while the view is laid out on screen, drawn once a frame.
        final ListenSurfaceView board = game.listenView;
        // Set by reflection once the activity is built. getSurface hands out a live surface only
        // while the board is shown and laid out, and an already released one otherwise, so drawing
        // code sees an invalid surface whenever the view is off screen.
        ReflectionHelpers.setField(board, "surfaceHolder", new ShadowSurfaceView.FakeSurfaceHolder() {
            final Surface surface = new Surface(new SurfaceTexture(0)), released = new Surface(new SurfaceTexture(0));
            { released.release(); }
            @Override public Surface getSurface() { return board.isShown() && board.isLaidOut() ? surface : released; }
            // One 8x8 bitmap canvas receives every draw call, and no test reads its pixels.
            final Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            @Override public Canvas lockCanvas() {
                try {
                    // Sleeping 16 ms per lock paces any caller that locks repeatedly at about one
                    // frame per 16 ms, instead of letting it spin.
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so that a thread being stopped still sees it
                    // after the lock returns.
                    Thread.currentThread().interrupt();
                }
                return canvas;
            }
        });
        // Waits up to 100 rounds, about 5 s of looper time and 5 s of real time, for the third
        // word's meaning to arrive. Each round both idles the looper and sleeps the test thread,
        // so loading on either the main looper or another thread can progress.
        for (int i = 0; i < 100 && game.meanings[2].isEmpty(); i++) {
            idle(50);
            Thread.sleep(50);
        }
        // The game must hold the same three words, in the same order, that the lesson screen shows
        // in tv_word1 to tv_word3.
        assertEquals(Arrays.asList(((TextView) lesson.findViewById(R.id.tv_word1)).getText().toString(),
                ((TextView) lesson.findViewById(R.id.tv_word2)).getText().toString(),
                ((TextView) lesson.findViewById(R.id.tv_word3)).getText().toString()), game.words);
        // Starts the first sub-game and lets 600 ms of looper time pass so its opening steps run
        // before the test acts.
        game.startButton.performClick();
        idle(600);
        return game;
    }

    static void idle(long millis)
    {
        // Moves only the main looper's simulated clock and does not wait for other threads, which
        // is why the polling helpers also sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Goes on through the game's own step order until the named sub-game shows. */
    static void skipTo(GameActivity game, String mode)
    {
        // Being a do-while, this always advances at least once. Called while already in the named
        // mode, it moves on to the next occurrence of that mode, as the tests that call
        // skipTo(game, "chinese") twice rely on. If the game finishes first, the loop stops and
        // the assertion fails instead of looping on.
        do {
            game.proceedToNext();
            idle(1000);
        } while (!game.gameMode.equals(mode) && !game.gameFinished);
        assertEquals(mode, game.gameMode);
    }

    static void finish(GameActivity game)
    {
        // Each step gets 1 s of looper time. The final 2.5 s let delayed work after the last step
        // run, such as the result dialog that the tests read next.
        while (!game.gameFinished) {
            game.proceedToNext();
            idle(1000);
        }
        idle(2500);
    }

    /** Drags across the circles of the given parts, a move per circle, and lifts. */
    static void drag(ListenSurfaceView board, String... parts) throws InterruptedException
    {
        // Reads the board's private parts and circle centers by reflection and uses them as
        // parallel arrays: a part's index in quizWords picks its center.
        String[] quiz = ReflectionHelpers.getField(board, "quizWords");
        float[][] centers = ReflectionHelpers.getField(board, "circleCenters");
        for (int k = 0; k < parts.length; k++) {
            // A part missing from quizWords gives index -1 and throws
            // ArrayIndexOutOfBoundsException here. A repeated part always resolves to its first
            // occurrence.
            float[] c = centers[Arrays.asList(quiz).indexOf(parts[k])];
            // The board tells entering a circle from leaving it by the wall clock.
            Thread.sleep(5);
            // The first part is pressed with ACTION_DOWN and each later one is entered with
            // ACTION_MOVE at its circle's center.
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, c[0], c[1], 0));
        }
        // The lift at (0,0) is over no circle, so the result comes from the circles entered by the
        // moves.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void listenSpellsTheWordFromItsSyllableParts() throws Exception
    {
        GameActivity game = play(0);
        assertEquals(Arrays.asList("sky", "desk", "mask"), game.words);
        skipTo(game, "listen");
        assertTrue(Arrays.asList((String[]) ReflectionHelpers.getField(game.listenView, "quizWords")).containsAll(Arrays.asList("sk", "y")));

        // Wrong order first: "y" then "sk". This must clear the selection, leave the score at 0
        // and store "sky" in pref's wrongWords.
        drag(game.listenView, "y", "sk");
        idle(700);
        assertEquals(game.getString(R.string.tv_game_listen_wrong), game.listenPromptText.getText().toString());
        assertEquals(0, game.score);
        assertEquals(0, game.listenView.selectedIndices.size());
        assertEquals("sky", pref.getString("wrongWords", ""));

        // The right order scores 300 at once, before any idle, and shows the word. After 2.5 s the
        // game has moved itself on to the meaning sub-game.
        drag(game.listenView, "sk", "y");
        assertEquals(300, game.score);
        assertEquals("sky", game.listenWordText.getText().toString());
        assertEquals(View.VISIBLE, game.listenWordText.getVisibility());
        idle(2500);
        assertEquals("chinese", game.gameMode);
    }

    @Test
    public void aRightSpellingAfterTheHintScoresLess() throws Exception
    {
        GameActivity game = play(0);
        skipTo(game, "listen");
        // After 9.5 s without an answer the hint shows. A right spelling after it scores 150, half
        // of the unhinted 300.
        idle(9500);
        assertEquals(View.VISIBLE, game.listenHintView.getVisibility());
        drag(game.listenView, "sk", "y");
        assertEquals(150, game.score);
    }

    @Test
    public void chineseMeaningScoresTheRightOneAndKeepsAWrongOne() throws Exception
    {
        GameActivity game = play(0);
        skipTo(game, "chinese");
        // correctChoice 0 means the first button holds the right meaning, and 1 means the second
        // does.
        Button right = game.correctChoice == 0 ? game.firstChoiceButton : game.secondChoiceButton;
        assertEquals("天空", right.getText().toString());
        right.performClick();
        assertEquals(300, game.score);
        idle(400);
        assertEquals(View.VISIBLE, game.chineseNextButton.getVisibility());

        // Because skipTo advances at least once, this reaches the next word's meaning step,
        // "desk". A miss there shows the wrong mark, keeps the score at 300, sets wrongMarks[1] to
        // "1", and adds desk to wrongWords both in memory and in pref.
        skipTo(game, "chinese");
        Button wrong = game.correctChoice == 0 ? game.secondChoiceButton : game.firstChoiceButton;
        wrong.performClick();
        assertEquals(View.VISIBLE, (game.correctChoice == 0 ? game.secondWrongMark : game.firstWrongMark).getVisibility());
        assertEquals(300, game.score);
        assertEquals("1", game.wrongMarks[1]);
        assertEquals(Arrays.asList("desk"), game.wrongWords);
        assertEquals("desk", pref.getString("wrongWords", ""));
    }

    /** Speaks into the record button: the recognizer (Robolectric's host) answers with the given candidates. */
    static void say(GameActivity game, String... heard)
    {
        // The first attempt goes through speakStartButton while it is visible, and later attempts
        // go through recordButton. Either way the record button must be selected before results
        // are delivered.
        if (game.speakStartButton.getVisibility() == View.VISIBLE) {
            game.speakStartButton.performClick();
        } else {
            game.recordButton.performClick();
        }
        assertTrue(game.recordButton.isSelected());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard)));
        // Delivers the candidates to the most recently created recognizer, as a device would after
        // listening.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    @Test
    public void speakCountsAMatchAndAllowsOneRetryAfterAMiss() throws Exception
    {
        GameActivity game = play(0);
        skipTo(game, "speak");
        // A single candidate equal to the word scores 100.
        say(game, "sky");
        assertEquals(100, game.score);
        assertEquals(game.getString(R.string.tv_speak_prompt_correct), game.speakPromptText.getText().toString());

        skipTo(game, "speak");
        // Only the first candidate is matched: "disk", "desk" leaves the score at 100 even though
        // desk is the word. The second candidate is offered in resultText2, and after 1.3 s the
        // game asks again; saying desk then brings the score to 200.
        say(game, "disk", "desk");
        assertEquals(100, game.score);
        assertEquals(View.VISIBLE, game.resultText2.getVisibility());
        idle(1300);
        assertEquals(game.getString(R.string.tv_speak_prompt_again), game.speakPromptText.getText().toString());
        say(game, "desk");
        assertEquals(200, game.score);
    }

    @Test
    public void theRightChipPickedAfterTheSecondMissGoesOnOnce() throws Exception
    {
        GameActivity game = play(0);
        skipTo(game, "speak");
        // Two misses, each with the right word as the second candidate. Clicking resultText2 then
        // picks "sky" and counts as correct.
        say(game, "skip", "sky");
        idle(1300);
        say(game, "skip", "sky");
        game.resultText2.performClick();
        assertEquals(game.getString(R.string.tv_speak_prompt_correct), game.speakPromptText.getText().toString());
        // The miss's fade ends before the right answer's advance is due.
        game.speakFade.end();
        // 3 s later the game has advanced exactly one step, to arranging the same word's sentence,
        // and not past it.
        idle(3000);
        assertEquals("write", game.gameMode);
        assertEquals("sky", game.wordEnglish);
    }

    @Test
    public void arrangingTheTilesInOrderScoresTheSentence() throws Exception
    {
        GameActivity game = play(0);
        skipTo(game, "write");
        idle(100);
        // For each word of the sentence in order, clicks the first tile with that text that is not
        // yet selected, so a repeated word takes a separate tile each time.
        for (String word : "Birds fly in the sky.".split(" ")) {
            for (int i = 0; i < game.answerView.getChildCount(); i++) {
                TextView tile = game.answerView.getChildAt(i).findViewById(R.id.flex_box_recycler_view_text_item);
                if (tile.getText().toString().trim().equals(word) && !tile.isSelected()) {
                    tile.performClick();
                    break;
                }
            }
        }
        // The completed sentence scores 500 at once, with no idle needed, and 3 s later the read
        // sub-game starts on "desk".
        assertEquals("Birds fly in the sky.", game.answerText.getText().toString().trim());
        assertEquals(500, game.score);
        assertEquals("Birds fly in the sky.", game.sentenceView.getText().toString());
        idle(3000);
        assertEquals("read", game.gameMode);
        assertEquals("desk", game.wordEnglish);
    }

    @Test
    public void popQuizOffersFourWordsAndScoresTheRightOne() throws Exception
    {
        GameActivity game = play(0);
        skipTo(game, "popquiz");
        assertEquals("天空", game.popQuizQuestionText.getText().toString());
        Button[] options = {game.optionButton0, game.optionButton1, game.optionButton2, game.optionButton3};
        ArrayList<String> texts = new ArrayList<>();
        for (Button option : options) texts.add(option.getText().toString());
        // All four option texts differ and "sky" appears exactly once, so clicking its index is
        // unambiguous.
        assertEquals(4, new java.util.HashSet<>(texts).size());
        assertEquals(texts.indexOf("sky"), texts.lastIndexOf("sky"));
        options[texts.indexOf("sky")].performClick();
        assertEquals(100, game.score);
        // After the right click only the right option stays visible. The other three become
        // INVISIBLE rather than GONE, keeping their space, and 1.3 s later the quiz moves on to
        // "desk".
        for (Button option : options) {
            assertEquals(option.getText().equals("sky") ? View.VISIBLE : View.INVISIBLE, option.getVisibility());
        }
        idle(1300);
        assertEquals("desk", game.wordEnglish);
    }

    @Test
    public void sentenceIsReadAloudAndHighlighted() throws Exception
    {
        // Mode 2 is the sentence review, which starts in the "sentence" sub-game and queues all
        // three sentences to the speech engine in order.
        GameActivity game = play(2);
        assertEquals("sentence", game.gameMode);
        String[] sentences = {"Birds fly in the sky.", "My book is on the desk.", "He wears a mask."};
        assertEquals(Arrays.asList(sentences), shadowOf(game.tts).getSpokenTextList());
        // Replayed once the reading has ended: the replay alone leads on, to the first arrange step.
        idle(1000);
        game.sentenceSpeakButton.performClick();
        assertEquals(sentences[0], shadowOf(game.tts).getLastSpokenText());
        // The replay highlights only the first sentence.
        assertHighlighted(game, sentences[0]);
        idle(4000);
        // Three readings at the start plus three on replay make six spoken texts, and 4 s after
        // the replay the game is arranging the first word's sentence.
        assertEquals(6, shadowOf(game.tts).getSpokenTextList().size());
        assertEquals("write", game.gameMode);
        assertEquals("sky", game.wordEnglish);
    }

    static void assertHighlighted(GameActivity game, String sentence)
    {
        Spanned text = (Spanned) game.sentenceView.getText();
        // Exactly one ForegroundColorSpan must cover exactly the given sentence. A second span, or
        // a span over any other range, fails.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(sentence, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    }

    static String post(String endpoint, String... form) throws Exception
    {
        FormBody.Builder body = new FormBody.Builder();
        // Fields come as name, value pairs, so an odd count throws on form[i + 1].
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(MainApplication.stringFromJNI() + endpoint);
        // With no fields the request is a GET. The call blocks the test thread until the reply
        // body has been read.
        return new OkHttpClient().newCall((form.length > 0 ? request.post(body.build()) : request).build()).execute().body().string();
    }

    /** Registers a new user on the backend replacement and keeps its id as a login does; returns the nickname. */
    String signIn() throws Exception
    {
        // System.nanoTime() makes the name unique per call, so repeated runs against the same
        // backend do not clash.
        String name = "g" + System.nanoTime();
        String id = new JSONObject(post("register.php", "username", name, "password", "pw", "fbid", "", "nickname", name,
                "coursePlayed", "0", "ava", "")).getString("id");
        // Storing the returned id under "id" in pref is what makes the later screens treat the
        // player as signed in.
        pref.edit().putString("id", id).commit();
        return name;
    }

    static JSONObject user(String id, String field, String value) throws Exception
    {
        JSONObject user = null;
        // Polls selectUser.php up to 100 times, 50 ms of looper time and 50 ms of real time each,
        // until the field holds the value, since the game's save may still be in flight. The final
        // assertEquals reports the last value seen.
        for (int i = 0; i < 100 && (user == null || !user.getString(field).equals(value)); i++) {
            idle(50);
            Thread.sleep(50);
            user = new JSONObject(post("selectUser.php?id=" + id, "id", id));
        }
        assertEquals(value, user.getString(field));
        return user;
    }

    @Test
    public void finishSavesAUsersResultsAndContinuesToTheLesson() throws Exception
    {
        signIn();
        String id = pref.getString("id", "");
        GameActivity game = play(0);
        // The first meaning step is answered wrong by clicking the button that is not
        // correctChoice.
        skipTo(game, "chinese");
        (game.correctChoice == 0 ? game.secondChoiceButton : game.firstChoiceButton).performClick();
        skipTo(game, "popquiz");
        Button[] options = {game.optionButton0, game.optionButton1, game.optionButton2, game.optionButton3};
        // correctOption holds the right option's index, 0 to 3, as a string.
        options[Integer.parseInt(game.correctOption)].performClick();
        finish(game);

        Dialog result = ShadowDialog.getLatestDialog();
        // The result shows 100: the pop-quiz answer is the only scoring answer given, and every
        // other step was skipped or missed.
        assertEquals("100", ((TextView) result.findViewById(R.id.tv_result_score)).getText().toString());
        assertEquals("0:1", pref.getString("gamePassed", ""));
        assertEquals("0", pref.getString("mapPassed", ""));
        // The backend copy of the user must reach the same progress and score, the missed word
        // "sky", and one wrong meaning.
        JSONObject user = user(id, "gamePassed", "0:1");
        assertEquals("100", user.getString("score"));
        assertEquals("sky", user.getString("wrongWords"));
        assertEquals("1", user.getString("wrongChinese"));

        result.findViewById(R.id.btn_result_continue).performClick();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), next.getComponent().getClassName());
        // Continue returns to the lesson screen of map 0.
        assertEquals(0, next.getIntExtra("mapNumToReceive", -1));
    }

    @Test
    public void replayingALessonOfAPassedMapKeepsTheProgress() throws Exception
    {
        // Progress already beyond this lesson (map 1, game "0:0") must not be lowered by finishing
        // lesson (0,0) of the passed map again.
        pref.edit().putString("mapPassed", "1").putString("gamePassed", "0:0").commit();
        finish(play(0, 0, 0, true));
        assertEquals("1", pref.getString("mapPassed", ""));
        assertEquals("0:0", pref.getString("gamePassed", ""));
    }

    /** Map 2 of course 1, lesson 11 of course 2 and the last map of course 5, as a learner reaches them. */
    @Test
    public void everyMapHasLessonWordsHoldingTheGroupWithTheirDetails() throws Exception
    {
        // Prefs of the reached lesson, course, map, and that lesson's group (Constants.map2/6/35SyllableSets).
        String[][] reached = {{"mapPassed", "1", "gamePassed", "0:0", "0", "1", "al"}, {"mapPassed2", "0", "gamePassed2", "1:0", "1", "0", "au"},
                {"mapPassed5", "7", "gamePassed5", "0:0", "4", "7", "or"}};
        // Preference keys have no suffix for course 0 and the course number plus one otherwise
        // (course 1 uses 2, course 4 uses 5). The preferences are not reset between rows.
        for (String[] at : reached) {
            pref.edit().putString(at[0], at[1]).putString(at[2], at[3]).commit();
            GameActivity game = play(0, Integer.parseInt(at[4]), Integer.parseInt(at[5]), false);
            for (int i = 0; i < 3; i++) {
                assertTrue(game.words.get(i) + " holds " + at[6], game.words.get(i).contains(at[6]));
                // Every word also needs a non-empty meaning and sentence.
                assertFalse(game.meanings[i].isEmpty() || game.sentences[i].isEmpty());
            }
            finish(game);
            // Finishing must reach a shown result dialog for each map.
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_result_score).isShown());
        }
    }

    @Test
    public void finishSendsAGuestToLoginWithTheResults() throws Exception
    {
        // No signIn here, so pref has no id and the player is a guest.
        GameActivity game = play(0);
        skipTo(game, "chinese");
        (game.correctChoice == 0 ? game.secondChoiceButton : game.firstChoiceButton).performClick();
        finish(game);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_result_continue).performClick();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Continue for a guest opens login in registration mode, carrying the missed word "sky"
        // and one wrong meaning as extras.
        assertTrue(next.getBooleanExtra("toRegisterVc", false));
        assertEquals(Arrays.asList("sky"), next.getStringArrayListExtra("listWrongWordsToAdd"));
        assertEquals(1, next.getIntExtra("wrongChineseCount", -1));
    }

    @Test
    public void reviewsPlayLearnedWordsAndAreCountedForTheRanking() throws Exception
    {
        String name = signIn();
        String id = pref.getString("id", "");
        // The word review starts in the listen sub-game and shows a countdown in the meaning step.
        GameActivity words = play(1);
        assertEquals("listen", words.gameMode);
        skipTo(words, "chinese");
        assertEquals(View.VISIBLE, words.countdownText.getVisibility());
        finish(words);
        // Each finished review counts once in pref and on the backend, and gamePassed keeps the
        // "0:1" that play() set.
        assertEquals("1", pref.getString("wordReviewCount", ""));
        assertEquals("0:1", pref.getString("gamePassed", ""));
        user(id, "wordReviewCount", "1");

        GameActivity sentences = play(2);
        assertEquals("sentence", sentences.gameMode);
        skipTo(sentences, "write");
        finish(sentences);
        assertEquals("1", pref.getString("senReviewCount", ""));
        user(id, "senReviewCount", "1");
        // The ranking is fetched by GET, and the new user's row must show both counts as 1.
        JSONArray rank = new JSONArray(post("rankReviewSens.php"));
        boolean found = false;
        for (int i = 0; i < rank.length(); i++) {
            JSONObject row = rank.getJSONObject(i);
            if (row.getString("nickname").equals(name)) {
                found = row.getString("senReviewCounts").equals("1") && row.getString("wordReviewCounts").equals("1");
            }
        }
        assertTrue(found);
    }

    @Test
    public void speakIndicatorIsNotRunningBeforeItsFirstStart()
    {
        // A drawable that has just been built and never started reports that it is not running.
        assertFalse(new SpeakIndicatorDrawable().isRunning());
    }

    @Test
    public void backShowsTheExitDialog() throws Exception
    {
        GameActivity game = play(0);
        // Both the on-screen back button and the system back open the exit dialog. Cancel closes
        // it, and confirm starts LessonActivity.
        game.backButton.performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_exit_cancel).performClick();
        assertFalse(exit.isShowing());
        game.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_confirm).performClick();
        assertEquals(LessonActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
