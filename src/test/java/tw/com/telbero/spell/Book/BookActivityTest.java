/*
 * Robolectric tests of the word book screen. Each test seeds the app's "pref" preferences with
 * lesson progress, wrong words and favourites before it calls open(). open() reaches BookActivity
 * through CourseActivity's card button, so the screen gets the intent the app would send. The
 * tests then click tabs, drag cards, tap buttons and letter groups, and check the cards, the
 * highlighted letter group, the spoken text and the stored word lists. settle() and until() pump
 * the main looper so posted and delayed work runs. One test also registers an account over HTTP
 * and polls the backend until the lists saved on leaving show up there.
 */
package tw.com.telbero.spell.Book;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tw.com.telbero.spell.MainApplication;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.TestHost;
import tw.com.telbero.spell.Course.CourseActivity;

@RunWith(RobolectricTestRunner.class)
public class BookActivityTest
{
    /**
     * The "pref" file the screens read; anything written here must be committed before open() so
     * the new activity sees it.
     */
    private SharedPreferences pref;

    @Before
    public void setUp()
    {
        TestHost.install();
        pref = RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /** A user of the first course who has passed its first row of lessons (30 words). */
    private void learned(String wrongWords, String myWords)
    {
        // With these two progress values the learned tab holds 30 cards, as the first test
        // asserts; "0:0" in emptyTabShowsNoWordsDialog gives none. Word lists are ";"-separated.
        pref.edit().putString("mapPassed", "0").putString("gamePassed", "1:0")
                .putString("wrongWords", wrongWords).putString("myWords", myWords).commit();
    }

    /** Opens the first course's word book from its card, as CourseActivity does, and waits for the word details. */
    private ActivityController<BookActivity> open() throws Exception
    {
        // The course screen is built and its first card's word-set button clicked, so the book
        // gets the exact intent that button sends.
        CourseActivity courses = Robolectric.buildActivity(CourseActivity.class).setup().get();
        settle();
        RecyclerView list = courses.findViewById(R.id.recycler_view_courses);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_word_set).performClick();
        ActivityController<BookActivity> controller =
                Robolectric.buildActivity(BookActivity.class, shadowOf(courses).getNextStartedActivity()).setup();
        final BookActivity book = controller.get();
        // The word details fill in later. The wait is skipped when there are no learned words,
        // since get(0) on the empty list would throw.
        if (book.correctEnglish.size() > 0) {
            until(() -> !book.correctMeanings.get(0).isEmpty());
        }
        settle();
        return controller;
    }

    private static void settle()
    {
        // Moves the looper's clock 600 ms ahead, running everything due in that window; the notice
        // check calls it twice to reach a later delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void until(BooleanSupplier done) throws InterruptedException
    {
        // Up to 400 rounds of 50 ms of real time, about 20 s, so work that finishes outside the
        // looper can land; the final assert turns a timeout into a failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static View card(BookActivity book, int position)
    {
        // Only rows that are laid out have a holder; for others this throws, which is why tests
        // scroll to a row first.
        return book.wordsRecyclerview.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id)
    {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void assertCard(BookActivity book, int position, String... texts)
    {
        // Expected texts come in this order: English word, Chinese word, part of speech, English
        // sentence, Chinese sentence.
        int[] ids = {R.id.tv_engWordLabel, R.id.tv_chiWordLabel, R.id.tv_partOfSpeech, R.id.tv_engSenLabel, R.id.tv_chiSenLabel};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], text(card(book, position), ids[i]));
        }
    }

    private static int highlighted(BookActivity book)
    {
        // Returns the first highlighted group index, or -1 if none, and also checks that its row,
        // when bound, is drawn selected.
        for (int i = 0; i < book.slideHighlights.length; i++) {
            if (book.slideHighlights[i]) {
                RecyclerView.ViewHolder holder = book.slideRecyclerview.findViewHolderForAdapterPosition(i);
                assertTrue("shown selected", holder == null || holder.itemView.isSelected());
                return i;
            }
        }
        return -1;
    }

    private static void touch(View view, int action, float x, float y)
    {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; the metaState is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void draw(View view)
    {
        // Drawing into a bitmap of the list's own size requires a laid-out view, because
        // Bitmap.createBitmap rejects a zero width or height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Drags a card sideways by dx with the list redrawn each frame, lets go, then taps the button it uncovered. */
    private static void swipeAndTap(BookActivity book, int position, float dx)
    {
        RecyclerView list = book.wordsRecyclerview;
        View card = card(book, position);
        // The drag starts 20 px into the card, 10 px from the side it moves away from. For dx =
        // -400 it runs from right-10 to right-410.
        float y = card.getTop() + 20;
        float x = dx < 0 ? card.getRight() - 10 : card.getLeft() + 10;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Four moves of dx/4 each (-100, -200, -300, -400 for a leftward drag), with a redraw
        // after each, as on screen frame by frame.
        for (int i = 1; i <= 4; i++) {
            touch(list, MotionEvent.ACTION_MOVE, x + dx * i / 4, y);
            draw(list);
        }
        touch(list, MotionEvent.ACTION_UP, x + dx, y);
        settle();
        draw(list);
        // The uncovered button lies on the side the card left: 50 px in from the right edge after
        // a leftward drag, from the left after a rightward one.
        float button = dx < 0 ? card.getRight() - 50 : card.getLeft() + 50;
        touch(list, MotionEvent.ACTION_DOWN, button, y);
        touch(list, MotionEvent.ACTION_UP, button, y);
    }

    private static JSONObject post(String endpoint, FormBody form) throws Exception
    {
        Request request = new Request.Builder().url(MainApplication.stringFromJNI() + endpoint).post(form).build();
        // Parses the reply as a JSON object, so a reply that is not JSON fails the test here.
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    @Test
    public void tabsShowTheirCardsAndHighlightTheFirstCardsLetterGroup() throws Exception
    {
        // One favourite and two wrong words, each with a known card, so every tab has something to
        // show.
        learned("tiger;sock", "sofa");
        BookActivity book = open().get();

        assertEquals(30, book.wordsAdapter.getItemCount());
        assertCard(book, 0, "sky", "天空", "n.", "Birds fly in the sky.", "鳥在天空中飛。");
        // The first card, "sky", falls in group "sk", index 0. Below, "tiger" maps to "ti" (5) and
        // "sofa" to "so" (1).
        assertArrayEquals(new String[] {"sk", "so", "st", "sion", "th", "ti", "tion", "tive", "tle", "sp"}, book.slideWords);
        assertEquals(0, highlighted(book));

        book.wrongButton.performClick();
        settle();
        assertEquals(2, book.wordsAdapter.getItemCount());
        assertCard(book, 0, "tiger", "老虎", "n.", "The tiger is big.", "這隻老虎很大。");
        assertEquals("sock", text(card(book, 1), R.id.tv_engWordLabel));
        assertEquals(5, highlighted(book));

        book.favoriteButton.performClick();
        settle();
        assertEquals(1, book.wordsAdapter.getItemCount());
        assertCard(book, 0, "sofa", "沙發", "n.", "The cat sleeps on the sofa.", "貓睡在沙發上。");
        assertEquals(1, highlighted(book));
        // No tab was empty, so no no-words dialog was ever shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyTabShowsNoWordsDialog() throws Exception
    {
        // "0:0" leaves the learned tab empty, so the dialog appears as the screen opens.
        pref.edit().putString("mapPassed", "0").putString("gamePassed", "0:0").commit();
        BookActivity book = open().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(book.getString(R.string.tv_book_no_correct_words), text(dialog.getWindow().getDecorView(), R.id.tv_book_no_words));
        dialog.findViewById(R.id.btn_book_no_words_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirming on the learned tab leaves for the course list; on the wrong tab below it only
        // closes.
        assertEquals(CourseActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());

        book.wrongButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(book.getString(R.string.tv_book_no_wrong_words), text(dialog.getWindow().getDecorView(), R.id.tv_book_no_words));
        dialog.findViewById(R.id.btn_book_no_words_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(book).getNextStartedActivity());
    }

    @Test
    public void swipedFavouritesAndRemovalsAreKeptForTheNextVisit() throws Exception
    {
        // The nanoTime suffix keeps the username new on every run against the same backend.
        String name = "book" + System.nanoTime();
        String id = post("register.php", new FormBody.Builder().add("username", name).add("password", "pw")
                .add("fbid", "").add("nickname", name).add("coursePlayed", "0").add("ava", "").build()).getString("id");
        // The stored id ties the screen's saved lists to this new account.
        pref.edit().putString("id", id).commit();
        learned("desk;tiger", "sofa");
        ActivityController<BookActivity> controller = open();
        BookActivity book = controller.get();

        // Learned tab: a leftward drag uncovers "add to favourites".
        swipeAndTap(book, 0, -400);
        assertEquals(View.VISIBLE, book.noticeText.getVisibility());
        assertEquals("sky\n已新增至最愛", book.noticeText.getText().toString());
        // Two settles, 1.2 s in all, pass the delay after which the notice hides.
        settle();
        settle();
        assertEquals(View.GONE, book.noticeText.getVisibility());

        // Wrong tab: rightward drag adds to favourites, leftward drag removes the wrong word.
        book.wrongButton.performClick();
        settle();
        swipeAndTap(book, 0, 400);
        assertEquals("desk\n已新增至最愛", book.noticeText.getText().toString());
        settle();
        // Removing "desk" from the wrong list leaves only "tiger"; "desk" stays a favourite.
        swipeAndTap(book, 0, -400);
        settle();
        assertEquals(1, book.wordsAdapter.getItemCount());
        assertEquals("tiger", text(card(book, 0), R.id.tv_engWordLabel));

        // Favourites: the stored one and the two new ones; a leftward drag removes the first.
        book.favoriteButton.performClick();
        settle();
        // Three favourites: the stored "sofa" and the new "sky" and "desk". Removing the first
        // leaves "sky;desk", as the stored value confirms.
        assertEquals(3, book.wordsAdapter.getItemCount());
        swipeAndTap(book, 0, -400);
        settle();
        assertEquals(2, book.wordsAdapter.getItemCount());

        book.findViewById(R.id.btn_book_back).performClick();
        assertTrue(book.isFinishing());
        controller.pause().stop().destroy();
        // By the time destroy returns, both lists are already in preferences.
        assertEquals("sky;desk", pref.getString("myWords", ""));
        assertEquals("tiger", pref.getString("wrongWords", ""));
        // The backend copy is polled instead of read once, since it arrives later than the local
        // save.
        until(() -> {
            try {
                JSONObject user = post("selectUser.php?id=" + id, new FormBody.Builder().add("id", id).build());
                return user.getString("myWords").equals("sky;desk") && user.getString("wrongWords").equals("tiger");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // A fresh screen shows the lists kept from the last visit.
        book = open().get();
        book.favoriteButton.performClick();
        settle();
        assertEquals(2, book.wordsAdapter.getItemCount());
        assertEquals("sky", text(card(book, 0), R.id.tv_engWordLabel));
        assertEquals("desk", text(card(book, 1), R.id.tv_engWordLabel));
        book.wrongButton.performClick();
        settle();
        assertEquals(1, book.wordsAdapter.getItemCount());
    }

    @Test
    public void removingAWrongWordKeepsTheOtherCardsDetails() throws Exception
    {
        // Four wrong words. Removing "sock" at position 2 must drop the same index from every
        // parallel list the adapter keeps.
        learned("tiger;play;sock;park", "");
        BookActivity book = open().get();
        book.wrongButton.performClick();
        settle();
        // Position 2 is scrolled into view first so card() finds its holder.
        book.wordsRecyclerview.scrollToPosition(2);
        settle();
        swipeAndTap(book, 2, -400);
        settle();
        book.wordsRecyclerview.scrollToPosition(0);
        settle();

        assertEquals(3, book.wordsAdapter.getItemCount());
        assertCard(book, 0, "tiger", "老虎", "n.", "The tiger is big.", "這隻老虎很大。");
        // The parts of speech and letter groups left are those of tiger, play and park, in that
        // order.
        assertEquals(Arrays.asList("n.", "v.", "n."), book.voicesToShow);
        assertEquals(Arrays.asList("ti", "ay", "ar"), book.slToShow);
    }

    @Test
    public void tappedCardOrSyllableIsSpokenAndTheListFollows() throws Exception
    {
        learned("sky;tiger", "");
        BookActivity book = open().get();
        ShadowTextToSpeech tts = shadowOf(book.tts);

        book.wrongButton.performClick();
        settle();
        assertEquals(0, highlighted(book));
        // Tapping a card speaks its word and moves the highlight to that word's group, "ti" at 5.
        card(book, 1).performClick();
        assertEquals("tiger", tts.getLastSpokenText());
        settle();
        assertEquals(5, highlighted(book));

        book.correctButton.performClick();
        settle();
        // Tapping group 1, "so", speaks a word of that group and scrolls the learned list so
        // position 3 is the first visible row.
        book.slideRecyclerview.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals("sock", tts.getLastSpokenText());
        assertEquals(1, highlighted(book));
        assertEquals(3, book.wordsLayoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void courseButtonStopsSpeechAndOpensCourses() throws Exception
    {
        learned("", "");
        BookActivity book = open().get();
        // The action button speaks the current word, the first card's "sky".
        book.findViewById(R.id.btn_book_action).performClick();
        assertEquals("sky", shadowOf(book.tts).getLastSpokenText());

        // Leaving for courses stops speech and shuts down both speech engines first.
        book.findViewById(R.id.btn_book_course).performClick();
        assertTrue(shadowOf(book.tts).isStopped());
        assertTrue(shadowOf(book.tts).isShutdown());
        assertTrue(shadowOf(book.meaningTts).isShutdown());
        assertEquals(CourseActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void highlightFromTheFirstRowOfAScrolledListStaysOnIt() throws Exception
    {
        learned("", "");
        BookActivity book = open().get();
        book.wordsRecyclerview.scrollToPosition(5);
        settle();
        assertTrue(book.wordsLayoutManager.findFirstVisibleItemPosition() > 0);

        // The list is scrolled past row 0 while currentIndex is 0. The runnable must still
        // highlight group 0, the group of "sky".
        book.currentIndex = 0;
        new BookHighlightRunnable(book).run();
        settle();
        assertEquals(0, highlighted(book));
    }

    @Test
    public void splitVowelWordWithoutAVowelEPieceIsShownPlain() throws Exception
    {
        learned("", "");
        BookActivity book = open().get();
        ArrayList<String> blank = new ArrayList<>(Arrays.asList(""));
        // Built directly with one word and one-item parallel lists. "sn akes" is paired with the
        // rule "a_e", and blanks fill the rest.
        WordAdapter adapter = new WordAdapter(book, new ArrayList<>(Arrays.asList("sn akes")), blank, blank,
                new ArrayList<>(Arrays.asList("a_e")), blank, blank);
        WordAdapter.BookViewHolder holder = adapter.onCreateViewHolder(book.wordsRecyclerview, 0);
        adapter.onBindViewHolder(holder, 0);

        CharSequence shown = holder.engWordLabel.getText();
        assertEquals("snakes", shown.toString());
        // The bound label drops the space and carries no colour span at all.
        assertEquals(0, ((Spanned) shown).getSpans(0, shown.length(), ForegroundColorSpan.class).length);
    }
}
