package tw.com.telbero.spell.Book;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import tw.com.telbero.spell.BaseActivity;
import tw.com.telbero.spell.MainApplication;
import tw.com.telbero.spell.Model.UserModel;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.Utils.Constants;
import tw.com.telbero.spell.Utils.LessonFile;

/**
 * The word book of one course: the words learned so far, the wrong words and the favourites, each
 * with its syllable strip below. Word details (meaning, part of speech, sentences) come from the
 * server; the word list itself is read from the lesson files.
 */
public class BookActivity extends BaseActivity implements TextToSpeech.OnInitListener, WordAdapter.ItemClickListener, SyllableAdapter.ItemClickListener
{
    static final String TAG = "BookActivity";
    /** Read by SwipeTouchCallback; set while the book reads its words aloud. */
    static boolean swipeDisabled = false;

    // Global map offset and map count of each course (Utils/Constants holds 35 maps).
    private static final int[] MAP_OFFSETS = {0, 5, 11, 18, 27};
    private static final int[] MAPS_IN_COURSE = {5, 6, 7, 9, 8};

    interface RecyclerViewReadyCallback {
        void onLayoutReady();
    }

    // 0 correct words, 1 wrong words, 2 favourites.
    int selectedTab = 0;
    int courseIndex = 0;
    int mapPassedInt = 0;
    int maxMapNum = 0;

    ArrayList<String> correctEnglish = new ArrayList<>();
    ArrayList<String> correctMeanings = new ArrayList<>();
    ArrayList<String> correctVoices = new ArrayList<>();
    ArrayList<String> correctSl = new ArrayList<>();
    ArrayList<String> correctEnglishC = new ArrayList<>();
    ArrayList<String> correctSpellings = new ArrayList<>();

    ArrayList<String> wrongEnglish = new ArrayList<>();
    ArrayList<String> wrongMeanings = new ArrayList<>();
    ArrayList<String> wrongVoices = new ArrayList<>();
    ArrayList<String> wrongSl = new ArrayList<>();
    ArrayList<String> wrongEnglishC = new ArrayList<>();
    ArrayList<String> wrongSpellings = new ArrayList<>();

    ArrayList<String> favEnglish = new ArrayList<>();
    ArrayList<String> favMeanings = new ArrayList<>();
    ArrayList<String> favVoices = new ArrayList<>();
    ArrayList<String> favSl = new ArrayList<>();
    ArrayList<String> favEnglishC = new ArrayList<>();
    ArrayList<String> favSpellings = new ArrayList<>();

    // The lists the word list shows; they alias the lists of the selected tab.
    ArrayList<String> recyclerviewEngWordsToShow = correctEnglish;
    ArrayList<String> meaningsToShow = correctMeanings;
    ArrayList<String> voicesToShow = correctVoices;
    ArrayList<String> slToShow = correctSl;
    ArrayList<String> englishCToShow = correctEnglishC;
    ArrayList<String> spellingsToShow = correctSpellings;

    ArrayList<String> myWords = new ArrayList<>();
    ArrayList<String> newFavoriteWords = new ArrayList<>();
    ArrayList<String> removedFavoriteWords = new ArrayList<>();
    ArrayList<String> removedWrongWords = new ArrayList<>();

    RecyclerView wordsRecyclerview;
    LinearLayoutManager wordsLayoutManager;
    WordAdapter wordsAdapter;
    RecyclerView slideRecyclerview;
    SyllableAdapter slideAdapter;
    String[] slideWords = new String[0];
    boolean[] slideHighlights = new boolean[0];
    SwipeTouchCallback swipeCallback;

    Button correctButton;
    Button wrongButton;
    Button favoriteButton;
    TextView noticeText;
    ContentLoadingProgressBar loadingIndicator;
    View wordListLayoutView;
    View syllableStripLayoutView;
    RecyclerViewReadyCallback recyclerViewReadyCallback;

    TextToSpeech tts;
    TextToSpeech meaningTts;
    boolean hideLoadingOnStart = false;
    boolean userTouched = false;
    boolean isUserScrolling = false;

    // Reading aloud: the row being read, and whether its word (0) or meaning (1) is being spoken.
    int currentIndex = 0;
    ArrayList<String> playingList;
    volatile boolean isPlaying = false;
    volatile int speechStep = 0;

    // Word details by plain lower-case word, filled from the server reply.
    HashMap<String, JSONObject> wordDetails = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            courseIndex = extras.getInt("courseReceived");
        }
        if (courseIndex < 0 || courseIndex >= MAP_OFFSETS.length) {
            courseIndex = 0;
        }

        correctButton = (Button) findViewById(R.id.btn_book_correct);
        wrongButton = (Button) findViewById(R.id.btn_book_wrong);
        favoriteButton = (Button) findViewById(R.id.btn_book_favorite);
        noticeText = (TextView) findViewById(R.id.tv_book_notice);
        loadingIndicator = (ContentLoadingProgressBar) findViewById(R.id.pb_book_loading);
        wordsRecyclerview = (RecyclerView) findViewById(R.id.rv_book_words);
        slideRecyclerview = (RecyclerView) findViewById(R.id.rv_book_syllables);

        loadCorrectWords();
        loadWrongWords();

        SharedPreferences settings = getSharedPreferences("pref", MODE_PRIVATE);
        String favoriteWords = settings.getString("myWords", "");
        if (favoriteWords.trim().length() > 0) {
            myWords = new ArrayList<>(Arrays.asList(favoriteWords.split(";")));
        }

        // The syllable strip holds each letter group of the learned words once, in lesson order.
        slideWords = new LinkedHashSet<>(correctSl).toArray(new String[0]);
        slideHighlights = new boolean[slideWords.length];

        wordsLayoutManager = new LinearLayoutManager(this);
        wordsRecyclerview.setLayoutManager(wordsLayoutManager);
        wordsAdapter = new WordAdapter(this, recyclerviewEngWordsToShow, meaningsToShow, voicesToShow, slToShow, englishCToShow, spellingsToShow);
        wordsAdapter.setItemClickListener(this);
        wordsRecyclerview.setAdapter(wordsAdapter);
        wordsRecyclerview.addOnScrollListener(new WordListScrollListener(this));

        swipeCallback = new SwipeTouchCallback(this, new WordSwipeCallback(this));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(wordsRecyclerview);
        wordsRecyclerview.addItemDecoration(new WordListDecoration(this));

        slideRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        slideAdapter = new SyllableAdapter(this, slideWords, slideHighlights);
        slideAdapter.setItemClickListener(this);
        slideRecyclerview.setAdapter(slideAdapter);
        slideRecyclerview.setOnTouchListener(new BookTouchListener(this));

        recyclerViewReadyCallback = new RecyclerReadyNoopCallback(this);
        wordListLayoutView = wordsRecyclerview;
        syllableStripLayoutView = slideRecyclerview;
        wordListLayoutView.getViewTreeObserver().addOnGlobalLayoutListener(new WordListLayoutListener(this));
        syllableStripLayoutView.getViewTreeObserver().addOnGlobalLayoutListener(new SyllableStripLayoutListener(this));

        findViewById(R.id.btn_book_back).setOnClickListener(new BookBackClickListener(this));
        findViewById(R.id.btn_book_course).setOnClickListener(new StopSpeechCourseClickListener(this));
        findViewById(R.id.btn_book_action).setOnClickListener(new BookActionClickListener(this));
        findViewById(R.id.btn_book_next).setOnClickListener(new BookNextClickListener(this));
        findViewById(R.id.btn_book_prev).setOnClickListener(new BookPrevClickListener(this));
        correctButton.setOnClickListener(new CorrectWordsClickListener(this));
        wrongButton.setOnClickListener(new WrongWordsClickListener(this));
        favoriteButton.setOnClickListener(new FavoriteWordsClickListener(this));

        // The English engine reports the start of reading (it hides the loading indicator); the
        // second engine reads the Chinese meanings.
        tts = new TextToSpeech(this, this);
        tts.setOnUtteranceProgressListener(new SpeechStartListener(this));
        meaningTts = new TextToSpeech(this, this);
        meaningTts.setOnUtteranceProgressListener(new SpeechCompletionListener(this));

        correctButton.performClick();
        fetchWords();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            if (tts != null) {
                tts.setLanguage(Locale.US);
            }
            if (meaningTts != null) {
                meaningTts.setLanguage(Locale.TAIWAN);
            }
        }
    }

    @Override
    protected void onPause() {
        saveWordChanges();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        isPlaying = false;
        swipeDisabled = false;
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (meaningTts != null) {
            meaningTts.stop();
            meaningTts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /** Stops reading and returns to the course list; onPause stores the changed words. */
    void goBack() {
        stopReading();
        finish();
    }

    /* Word lists */

    /**
     * Fills the correct lists with the words of every passed lesson of the course: all lessons of
     * the passed maps, and in the current map the lessons before the first unpassed one
     * (prefs gamePassed* "row:col"). Details stay empty until the server reply.
     */
    private void loadCorrectWords() {
        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
        String suffix = courseIndex == 0 ? "" : String.valueOf(courseIndex + 1);
        maxMapNum = MAPS_IN_COURSE[courseIndex];
        try {
            mapPassedInt = Integer.valueOf(pref.getString("mapPassed" + suffix, "0").trim());
        } catch (NumberFormatException e) {
            mapPassedInt = 0;
        }
        int rowPassed = 0;
        int columnPassed = 0;
        String[] position = pref.getString("gamePassed" + suffix, "0:0").split(":");
        try {
            rowPassed = Integer.valueOf(position[0].trim());
            columnPassed = Integer.valueOf(position[1].trim());
        } catch (RuntimeException e) {
            Log.e(TAG, "gamePassed" + suffix + " is not row:col");
        }

        for (int map = 0; map < maxMapNum && map <= mapPassedInt; map++) {
            int globalMap = MAP_OFFSETS[courseIndex] + map;
            String[][] syllableSets = syllableSetsOf(globalMap);
            for (int row = 0; row < 15; row++) {
                // In the current map, only the rows up to the first unpassed lesson count.
                if (map == mapPassedInt && row > rowPassed) {
                    break;
                }
                String[] lessonLines = LessonFile.read(this, globalMap, row);
                for (int col = 0; col < 10; col++) {
                    if (map == mapPassedInt && row == rowPassed && col >= columnPassed) {
                        break;
                    }
                    String sl = "";
                    if (syllableSets != null && row < syllableSets.length && col < syllableSets[row].length) {
                        sl = syllableSets[row][col].replaceAll("[^A-Za-z_]", "");
                    }
                    for (int k = 0; k < 3; k++) {
                        int entry = col * 3 + k;
                        if (entry < lessonLines.length && lessonLines[entry].trim().length() > 0) {
                            addWord(correctEnglish, correctMeanings, correctVoices, correctSl, correctEnglishC, correctSpellings,
                                    lessonLines[entry].trim(), sl);
                        }
                    }
                }
            }
        }
        Log.d(TAG, "correct words: " + correctEnglish.size());
    }

    /** Fills the wrong lists from prefs wrongWords (';'-joined plain words). */
    private void loadWrongWords() {
        String stored = getSharedPreferences("pref", MODE_PRIVATE).getString("wrongWords", "");
        for (String wrongWord : stored.split(";")) {
            String word = wrongWord.trim();
            if (word.length() == 0) {
                continue;
            }
            // A learned word brings its syllable parts and letter group along.
            int i = indexOfPlainWord(correctEnglish, word);
            if (i > -1) {
                addWord(wrongEnglish, wrongMeanings, wrongVoices, wrongSl, wrongEnglishC, wrongSpellings, correctEnglish.get(i), correctSl.get(i));
            } else {
                addWord(wrongEnglish, wrongMeanings, wrongVoices, wrongSl, wrongEnglishC, wrongSpellings, word, "");
            }
        }
    }

    private void addWord(ArrayList<String> english, ArrayList<String> meanings, ArrayList<String> voices, ArrayList<String> sl,
                         ArrayList<String> englishC, ArrayList<String> spellings, String word, String syllable) {
        english.add(word);
        meanings.add("");
        voices.add("");
        sl.add(syllable);
        englishC.add("");
        spellings.add("");
    }

    /** The word without its part separators and marks, as the favourite and wrong lists key it. */
    static String plainWord(String word) {
        return word.replaceAll("[^A-Za-z_]", "");
    }

    private int indexOfPlainWord(ArrayList<String> words, String word) {
        String plain = plainWord(word);
        for (int i = 0; i < words.size(); i++) {
            if (plainWord(words.get(i)).equalsIgnoreCase(plain)) {
                return i;
            }
        }
        return -1;
    }

    private String[][] syllableSetsOf(int globalMap) {
        try {
            return (String[][]) Constants.class.getField("map" + (globalMap + 1) + "SyllableSets").get(null);
        } catch (Exception e) {
            Log.e(TAG, "No syllable sets for map " + (globalMap + 1));
            return null;
        }
    }

    /* Server */

    /**
     * Asks for the details of every word of the book: POST words.php, form field "words" = the
     * plain words joined with ';'. The reply goes to parseJSONOfWords.
     */
    private void fetchWords() {
        LinkedHashSet<String> words = new LinkedHashSet<>();
        for (String word : correctEnglish) words.add(plainWord(word));
        for (String word : wrongEnglish) words.add(plainWord(word));
        for (String word : myWords) if (plainWord(word).length() > 0) words.add(plainWord(word));
        if (words.size() == 0) {
            return;
        }
        if (!MainApplication.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.error_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        RequestBody formBody = new FormBody.Builder()
                .add("words", TextUtils.join(";", words))
                .build();
        Request request = new Request.Builder()
                .url(MainApplication.stringFromJNI() + "words.php")
                .post(formBody)
                .build();
        new OkHttpClient().newCall(request).enqueue(new WordsFetchCallback(this));
    }

    /**
     * Reads the words.php reply, a JSON array of {"id","english","meaning","voice","sl",
     * "english_c","spelling"}, on the OkHttp thread; the lists are filled on the UI thread.
     */
    void parseJSONOfWords(String json) {
        HashMap<String, JSONObject> details = new HashMap<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject word = array.optJSONObject(i);
                if (word != null) {
                    details.put(plainWord(word.optString("english", "")).toLowerCase(Locale.US), word);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "Words reply is not a JSON array: " + e.getMessage());
        }
        wordDetails = details;
        runOnUiThread(new WordDetailsTask(this));
    }

    /** Fills the detail fields of all lists from wordDetails and redraws; runs on the UI thread. */
    void applyWordDetails() {
        fillDetails(correctEnglish, correctMeanings, correctVoices, correctSl, correctEnglishC, correctSpellings, false);
        fillDetails(wrongEnglish, wrongMeanings, wrongVoices, wrongSl, wrongEnglishC, wrongSpellings, true);
        // Favourites are copies of correct rows, so the favourites tab is built again.
        if (selectedTab == 2 && favEnglish.size() > 0) {
            favoriteButton.performClick();
        }
        wordsAdapter.notifyDataSetChanged();
        new HideLoadingTask(this).run();
    }

    private void fillDetails(ArrayList<String> english, ArrayList<String> meanings, ArrayList<String> voices, ArrayList<String> sl,
                             ArrayList<String> englishC, ArrayList<String> spellings, boolean takeWordForm) {
        for (int i = 0; i < english.size(); i++) {
            JSONObject word = wordDetails.get(plainWord(english.get(i)).toLowerCase(Locale.US));
            if (word == null) {
                continue;
            }
            meanings.set(i, word.optString("meaning", ""));
            voices.set(i, word.optString("voice", ""));
            englishC.set(i, word.optString("english_c", ""));
            spellings.set(i, word.optString("spelling", ""));
            // Learned words keep the parts and letter group of their lesson.
            if (takeWordForm || sl.get(i).length() == 0) {
                if (word.optString("english", "").trim().length() > 0) english.set(i, word.optString("english").trim());
                sl.set(i, word.optString("sl", ""));
            }
        }
    }

    /**
     * Stores the favourites and wrong words changed in this visit in prefs myWords/wrongWords, and
     * for a signed-in user also on the server: POST updateWords.php, form userID, myWords,
     * wrongWords (';'-joined); the reply, a user object, goes to handleBookResponse.
     */
    void saveWordChanges() {
        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
        String storedFavorites = pref.getString("myWords", "");
        String storedWrong = pref.getString("wrongWords", "");

        ArrayList<String> favorites = new ArrayList<>();
        for (String word : storedFavorites.split(";")) {
            if (word.trim().length() > 0 && !removedFavoriteWords.contains(word.trim()) && !favorites.contains(word.trim())) {
                favorites.add(word.trim());
            }
        }
        for (String word : newFavoriteWords) {
            if (!favorites.contains(word)) favorites.add(word);
        }
        ArrayList<String> wrongWords = new ArrayList<>();
        for (String word : storedWrong.split(";")) {
            if (word.trim().length() > 0 && !removedWrongWords.contains(plainWord(word))) {
                wrongWords.add(word.trim());
            }
        }
        String newFavorites = join(favorites);
        String newWrong = join(wrongWords);
        if (newFavorites.equals(storedFavorites) && newWrong.equals(storedWrong)) {
            return;
        }
        pref.edit().putString("myWords", newFavorites).putString("wrongWords", newWrong).apply();

        String id = pref.getString("id", "");
        if (id.length() > 0 && MainApplication.isNetworkAvailable(this)) {
            RequestBody formBody = new FormBody.Builder()
                    .add("userID", id)
                    .add("myWords", newFavorites)
                    .add("wrongWords", newWrong)
                    .build();
            Request request = new Request.Builder()
                    .url(MainApplication.stringFromJNI() + "updateWords.php")
                    .post(formBody)
                    .build();
            new OkHttpClient().newCall(request).enqueue(new BookResponseCallback(this));
        }
    }

    private static String join(ArrayList<String> words) {
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            if (sb.length() > 0) sb.append(";");
            sb.append(word);
        }
        return sb.toString();
    }

    /** Keeps the server's myWords and wrongWords of the updateWords.php reply (OkHttp thread). */
    void handleBookResponse(String result) {
        try {
            UserModel user = new Gson().fromJson(result, UserModel.class);
            if (user != null) {
                SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
                if (user.myWords != null) editor.putString("myWords", user.myWords);
                if (user.wrongWords != null) editor.putString("wrongWords", user.wrongWords);
                editor.apply();
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Book reply is not a user: " + e.getMessage());
        }
        runOnUiThread(new HideLoadingTask(this));
    }

    /* Reading aloud */

    /** Stops any reading and picks the row to start from: the first fully shown one. */
    void prepareAction() {
        if (tts != null) tts.stop();
        if (meaningTts != null) meaningTts.stop();
        loadingIndicator.hide();
        userTouched = false;
        if (!isPlaying) {
            int first = wordsLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (first < 0) first = wordsLayoutManager.findFirstVisibleItemPosition();
            currentIndex = first < 0 ? 0 : first;
        }
    }

    /**
     * Starts reading the shown words from currentIndex, each word and then its meaning, or stops a
     * reading under way. Swiping is off while reading.
     */
    void performAction() {
        if (isPlaying) {
            stopReading();
            return;
        }
        if (currentIndex >= recyclerviewEngWordsToShow.size()) {
            return;
        }
        swipeCallback.clearView(wordsRecyclerview, swipeCallback.getCurrentViewHolder());
        swipeCallback.clearCurrentViewHolder();
        isPlaying = true;
        playingList = recyclerviewEngWordsToShow;
        swipeDisabled = true;
        hideLoadingOnStart = true;
        loadingIndicator.show();
        new BookHighlightRunnable(this).run();
        speakCurrentWord();
    }

    private void stopReading() {
        isPlaying = false;
        swipeDisabled = false;
        speechStep = 0;
        if (tts != null) tts.stop();
        if (meaningTts != null) meaningTts.stop();
    }

    /** A word the engine cannot take ends the reading. */
    private void speakCurrentWord() {
        speechStep = 0;
        if (currentIndex >= recyclerviewEngWordsToShow.size()
                || speak(tts, plainWord(recyclerviewEngWordsToShow.get(currentIndex)), "word") != TextToSpeech.SUCCESS) {
            endReading();
        }
    }

    private void endReading() {
        isPlaying = false;
        swipeDisabled = false;
        speechStep = 0;
        runOnUiThread(new HideLoadingTask(this));
    }

    private int speak(TextToSpeech engine, String text, String utteranceId) {
        if (engine == null || text.trim().length() == 0) {
            return TextToSpeech.ERROR;
        }
        Bundle params = new Bundle();
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
        return engine.speak(text, TextToSpeech.QUEUE_FLUSH, params, utteranceId);
    }

    /**
     * An utterance has ended (speech thread). While reading, a word is followed by its meaning and
     * a meaning by the next word.
     */
    void onSpeechDone() {
        if (!isPlaying) {
            return;
        }
        if (speechStep == 0) {
            speechStep = 1;
            String meaning = currentIndex < meaningsToShow.size() ? meaningsToShow.get(currentIndex) : "";
            if (speak(meaningTts, Html.fromHtml(meaning).toString(), "meaning") == TextToSpeech.SUCCESS) {
                return;
            }
        }
        // Another tab, a touch on the syllable strip or the last row ends the reading.
        if (userTouched || playingList != recyclerviewEngWordsToShow || currentIndex + 1 >= recyclerviewEngWordsToShow.size()) {
            endReading();
            return;
        }
        currentIndex++;
        runOnUiThread(new BookHighlightRunnable(this));
        speakCurrentWord();
    }

    @Override
    public void onWordClick(View view, int position) {
        if (position < 0 || position >= recyclerviewEngWordsToShow.size()) {
            return;
        }
        stopReading();
        speak(tts, plainWord(recyclerviewEngWordsToShow.get(position)), "word");
        // The syllable strip follows the tapped card's letter group.
        int i = Arrays.asList(slideWords).indexOf(slToShow.get(position));
        if (i > -1) {
            markSyllable(i);
        }
    }

    /* Syllable strip */

    /** A tapped letter group: the list goes to its first word, which is spoken. */
    @Override
    public void onItemClick(View view, int position) {
        if (position > -1) {
            selectSyllable(position);
            int i = slToShow.indexOf(slideAdapter.getWord(position));
            if (i > -1) {
                stopReading();
                speak(tts, plainWord(recyclerviewEngWordsToShow.get(i)), "word");
            }
        }
    }

    void showNext() {
        moveSyllable(1);
    }

    void showPrevious() {
        moveSyllable(-1);
    }

    private void moveSyllable(int step) {
        if (slideWords.length == 0) {
            return;
        }
        int current = -1;
        for (int i = 0; i < slideHighlights.length; i++) {
            if (slideHighlights[i]) {
                current = i;
                break;
            }
        }
        int next = current < 0 ? 0 : Math.max(0, Math.min(slideWords.length - 1, current + step));
        selectSyllable(next);
    }

    /** Marks one letter group in the strip and scrolls the word list to its first word. */
    private void selectSyllable(int position) {
        markSyllable(position);
        int i = slToShow.indexOf(slideWords[position]);
        if (i > -1) {
            wordsLayoutManager.scrollToPositionWithOffset(i, 0);
        }
    }

    /** Marks one letter group in the strip and scrolls the strip to it. */
    private void markSyllable(int position) {
        for (int a = 0; a < slideHighlights.length; a++) {
            slideHighlights[a] = a == position;
        }
        slideRecyclerview.scrollToPosition(position);
        slideAdapter.setSelection(slideHighlights);
        slideAdapter.notifyDataSetChanged();
    }

    /* Dialogs and notices */

    /** Tells that the selected tab has no words; on the correct tab its button opens the courses. */
    void showNoWordsDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogLayout = LayoutInflater.from(dialog.getContext()).inflate(R.layout.dialog_book_no_words, null);
        TextView messageView = (TextView) dialogLayout.findViewById(R.id.tv_book_no_words);
        Button confirmButton = (Button) dialogLayout.findViewById(R.id.btn_book_no_words_confirm);
        if (selectedTab == 0) {
            messageView.setText(R.string.tv_book_no_correct_words);
            confirmButton.setText(R.string.btn_book_go_learn);
        } else if (selectedTab == 1) {
            messageView.setText(R.string.tv_book_no_wrong_words);
            confirmButton.setText(R.string.btn_book_ok);
        } else {
            messageView.setText(R.string.tv_book_no_favorite_words);
            confirmButton.setText(R.string.btn_book_ok);
        }
        confirmButton.setOnClickListener(new DialogCourseClickListener(this, dialog));
        dialog.setView(dialogLayout);
        dialog.setOnCancelListener(new DialogCancelListener(this));
        dialog.setOnDismissListener(new DialogDismissListener(this));

        // Not focusable while it appears, so the bars stay hidden; DialogShowListener clears it.
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(getImmersiveFlags());
        dialog.setOnShowListener(new DialogShowListener(this, dialog));
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, dialog));
        dialog.show();
    }

    /** Fades the notice in; its callers hide it again a second later. */
    void showNotice(TextView notice) {
        notice.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(200);
        notice.startAnimation(fadeIn);
    }
}
