/*
 * Plays one lesson of three words as a chain of sub-games chosen by the gameMode extra. onCreate
 * reads the extras and prefs, builds the views, loads the words from the row file, builds the list
 * of steps, and asks the backend for each word's meaning, part of speech and sentence. The Start
 * button opens the curtain panels, and proceedToNext then walks the steps: it skips a step whose
 * data is missing, closes and reopens the curtain when the sub-game changes, and calls startMode.
 * The listener classes report answers to onCorrectAnswer and onWrongAnswer, which update the
 * counters and schedule the next step. At the end, onDelayedFinish stores progress, the remaining
 * free time and review counts, sends the score, and finishGame shows the result dialog.
 */
package tw.com.telbero.spell.Game;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import tw.com.telbero.spell.BaseActivity;
import tw.com.telbero.spell.MainApplication;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.Utils.LessonFile;

/**
 * Plays one lesson (three words) as a chain of sub-games, each shown in its own section of
 * activity_game: "read" (word card), "listen" (ListenSurfaceView), "chinese" (two meanings),
 * "speak" (SpeechRecognizer), "write" (sentence tiles), "sentence" (read-along) and "popquiz"
 * (four options). mode is the extra gameMode: 0 learn, 1 word review, 2 sentence review; gameMode
 * is the name of the sub-game on screen.
 */
public class GameActivity extends BaseActivity implements TextToSpeech.OnInitListener, RecognitionListener {

    /**
     * Log tag for every Log call in this class.
     */
    static String TAG = "TAG_GameActivity";

    /**
     * The five-second recording window of the speak game; static like Intro's, so the stop path
     * of RecordButtonListener can cancel it.
     */
    static CountDownTimer recordTimer;

    /* Extras */
    int spotNumber;          // row of the lesson, 0..14
    /**
     * Picks the lesson's three entries in the row: entries unitNumber*3 to unitNumber*3+2.
     */
    int unitNumber;          // column of the lesson, 0..9
    /**
     * Map number within the course; loadLessonWords adds mapOffset to it to get the file's map.
     */
    int mapNumber;           // map of the lesson within the course (the raw file's map)
    int mode;                // 0 learn, 1 word review, 2 sentence review
    int course;              // course 0..4
    /**
     * Sent back to the lesson screen; saveProgress moves it on when the last row of a map has been
     * passed.
     */
    int mapNum;              // map the lesson screen shows, sent back to it
    boolean isClassAllPassed;
    /**
     * When set, a finished learn game does not move the stored progress on (see onDelayedFinish).
     */
    boolean isReplay;

    /* Lesson words */
    int mapOffset;
    /**
     * Number of maps in the course, set with mapOffset by loadLessonWords; saveProgress caps the
     * passed map count at it.
     */
    int mapsInCourse;
    ArrayList<String> words = new ArrayList<>();          // plain words, e.g. "make"
    ArrayList<String[]> wordParts = new ArrayList<>();    // syllable parts, e.g. {"m", "ake"}
    /**
     * Entries of the row outside this lesson; they supply the pop-quiz options that are not lesson
     * words.
     */
    ArrayList<String> rowWords = new ArrayList<>();       // every word of the row file
    /**
     * Distinct syllable parts of the other entries of the row; setupListen fills the board's spare
     * circles from them.
     */
    ArrayList<String> rowParts = new ArrayList<>();       // every part of the row file
    /**
     * Indexed like words. Each slot stays "" until the words.php reply fills it, and canPlay skips
     * the chinese step while a slot is empty.
     */
    String[] meanings = {"", "", ""};
    String[] partsOfSpeech = {"", "", ""};
    /**
     * Example sentence of each word, from the reply's "english_c" field; the write and sentence
     * games need it.
     */
    String[] sentences = {"", "", ""};
    /**
     * Meaning of each sentence, from the reply's "spelling" field.
     */
    String[] sentenceMeanings = {"", "", ""};

    /* Flow */
    String gameMode = "";
    /**
     * Runs parallel to stepWords: entry n is the sub-game name of step n, and stepWords holds the
     * word index for it. buildSteps fills both together.
     */
    ArrayList<String> steps = new ArrayList<>();
    ArrayList<Integer> stepWords = new ArrayList<>();
    /**
     * -1 until the first step starts; onResume reads a negative value as "game not started yet".
     */
    int stepIndex = -1;
    int currentIndex;
    /**
     * True at first because the panels cover the board; proceedToNext uses it to decide whether to
     * close or open the curtain.
     */
    boolean curtainClosed = true;
    boolean gameFinished;
    /**
     * Set by saveProgress when the last map of the course is passed.
     */
    boolean returnToCourse;
    /**
     * Set by saveProgress when a map's last row is passed.
     */
    boolean returnToStage;

    /* Score */
    int score;
    /**
     * Sent with the score as senRate; onDelayedFinish computes its final value.
     */
    int senRate;
    /**
     * Average speak score per speak step, computed in onDelayedFinish; 200 when no speak step was
     * shown.
     */
    int proRate;
    /**
     * Grows by 100 for each correctly spoken word.
     */
    int speakScore;
    /**
     * Incremented by each setupSpeak; onDelayedFinish divides by it.
     */
    int speakCount;
    /**
     * Incremented by each setupWrite; it divides senRate in onDelayedFinish.
     */
    int writeCount;
    /**
     * Shown in the result dialog together with wrongCount.
     */
    int rightCount;
    int wrongCount;
    /**
     * Counts wrong meaning choices, repeats included; it is sent to the server as wrongWordsCount.
     */
    int wrongChineseCount;
    /**
     * Holds each wrong word at most once; saveWrongAnswer checks it before storing.
     */
    List<String> wrongWords = new ArrayList<>();
    /**
     * Entry i becomes "1" after any wrong answer on word i.
     */
    String[] wrongMarks = {"0", "0", "0"};
    /**
     * Entry i becomes "1" whenever a wrong result is recorded for word i; the result dialog marks
     * those words with ✗.
     */
    String[] reviewMarks = {"0", "0", "0"};

    /* Daily free time */
    String isPurchased = "false";
    long limitSeconds;       // milliseconds of free time left today, from prefs limitSeconds
    long usedSeconds;        // milliseconds used since the limit timer last started
    boolean limitDisabled;   // set once the game has ended: the result needs no limit
    /**
     * Where the limit dialog was called from: 0 while playing (the limit timer ran out), 1 at the
     * start, when no free time was left and the timer never ran.
     */
    int callTime;
    /**
     * Keeps startLimitTimer from posting limitRunnable a second time while it already runs.
     */
    boolean isTimerRunning;
    /**
     * Shared by the limit runnable and the hint runnable; each is taken off again by its own
     * removeCallbacks.
     */
    Handler timerHandler = new Handler();
    CountdownTimerRunnable limitRunnable;
    AlertDialog limitDialog;

    /* Hint timer */
    boolean timerRunning;
    /**
     * Reset to 0 for each question by resetQuestionTimer.
     */
    long hintElapsedMillis;
    long hintDelayMillis = 8000;
    HintTimerRunnable hintRunnable;

    /* Two-choice countdown of the word review */
    boolean isCountdownRunning;
    /**
     * Carries only countdownRunnable, so stopCountdown can remove it without touching the other
     * clocks.
     */
    Handler countdownHandler = new Handler();
    CountdownRunnable countdownRunnable;
    /**
     * 0 when the first button holds the right meaning, 1 when the second does; drawn at random for
     * each question.
     */
    int correctChoice;

    /* Listen */
    boolean answered;
    boolean hasFailed;
    boolean isHintMode;
    /**
     * Pairs listenView.start and listenView.stop, so the board is started at most once and stopped
     * only when it runs.
     */
    boolean surfaceRunning;
    /**
     * The word on screen; startMode sets it before any setup method runs, and every answer check
     * compares against it.
     */
    String wordEnglish = "";
    String wrongAnswerText = "";

    /* Speak */
    SpeechRecognizer speechRecognizer;
    /**
     * Set up in onCreate for US English free-form speech with up to five candidates.
     */
    Intent recognizerIntent;
    /**
     * False while the recognizer is listening; checkSpeakAnswer waits until it is true again.
     */
    boolean listeningEnded = true;
    /**
     * One of the two ways a recording counts as over (recordStopped is the other);
     * checkSpeakAnswer clears both after judging.
     */
    boolean recordFinished;
    boolean recordStopped;
    long recordMillisLeft;
    /**
     * Reset to 0 by each setupSpeak.
     */
    int speakRetryCount;
    /**
     * The latest failure fade; a correct chip pick removes its listeners so the retry logic does
     * not run after success.
     */
    ObjectAnimator speakFade;
    /**
     * Trimmed, non-empty candidates in the recognizer's order; onError leaves it empty, which
     * counts as nothing heard.
     */
    ArrayList<String> resultWords = new ArrayList<>();
    /**
     * Slot 0 holds the best candidate, slot 1 the second best or "", and slot 2 the word itself;
     * checkSpeakAnswer fills them.
     */
    ArrayList<String> wordList = new ArrayList<>();   // texts of the three result chips
    /**
     * Set from onRmsChanged and reset to 0 when recognition ends.
     */
    float maxAmplitude;
    /**
     * True between onResume and onPause; the loop started in onResume runs on a thread of its own.
     */
    boolean isRunning;
    long frameInterval = 30;

    /* Write and sentence */
    String answerString = "";
    /**
     * The word's sentence with its whitespace collapsed to single spaces; the tiles are its words.
     */
    String correctSentence = "";
    List<String> selectedWords = new ArrayList<>();
    /**
     * Text of the sentence line: the whole sentence in the write game, all sentences joined by
     * newlines in the sentence game.
     */
    String sentenceText = "";
    /**
     * Offset of each sentence within sentenceText, parallel to sentenceList; the highlight ranges
     * come from them.
     */
    ArrayList<Integer> sentenceStarts = new ArrayList<>();
    ArrayList<String> sentenceList = new ArrayList<>();
    /**
     * Index of the next sentence to read; speakNextSentence moves it on before speaking.
     */
    int sentenceIndex;
    /**
     * Cleared by pauseRound and after the last sentence, so the delayed fallback stops reading on.
     */
    boolean autoPlaySentence;
    int sentenceReadings;    // readings begun and arranged sentences, each ending in a highlight
    int sentenceGoOns;       // highlights that have led to continueGame

    /* Pop quiz */
    String correctOption = "";

    TextToSpeech tts;
    boolean ttsReady;
    /**
     * Only the latest text asked for before the engine was ready is kept; onInit speaks it.
     */
    String pendingSpeech;
    SoundPool soundPool;
    /**
     * Sound ids stay -1 when loadSounds fails to open an asset.
     */
    int soundCorrectId = -1;
    int soundWrongId = -1;
    int soundEndingId = -1;
    Random random = new Random(System.nanoTime());
    DisplayMetrics displayMetrics;
    /**
     * Width of the dialogs; showDialog turns it into pixels with the screen density.
     */
    int dialogWidthDp = 280;

    /* Views */
    View headerView;
    View footerView;
    View sideView;
    View progressView;
    View leftPanel;
    View rightPanel;
    ImageButton backButton;
    TextView scoreText;
    View limitTimerView;
    TextView timerText;
    TextView sentenceView;
    ImageButton sentenceSpeakButton;

    /**
     * Section containers; showSection makes at most one of them visible.
     */
    View readLayout;
    View listenLayout;
    View chineseLayout;
    View speakLayout;
    View writeLayout;
    View popQuizLayout;
    View startLayout;

    TextView readWordText;
    TextView readPosText;
    TextView readChineseText;
    TextView readSentenceText;
    TextView readSentenceChineseText;
    Button readNextButton;

    ListenSurfaceView listenView;
    TextView listenPromptText;
    TextView listenPromptLeft;
    TextView listenPromptRight;
    TextView listenWordText;
    TextView listenHintView;

    TextView chineseWordText;
    Button firstChoiceButton;
    Button secondChoiceButton;
    View firstCorrectMark;
    View firstWrongMark;
    View secondCorrectMark;
    View secondWrongMark;
    View firstChoiceMark;
    View secondChoiceMark;
    View firstChoiceHighlight;
    View secondChoiceHighlight;
    TextView countdownText;
    TextView countdownLabel;
    TextView explanationText;
    TextView chineseHintView;
    Button chineseNextButton;

    TextView speakWordText;
    TextView speakChineseText;
    TextView speakPromptText;
    TextView speechResultText;
    ImageButton recordButton;
    ImageButton replayButton;
    SpeakWaveDrawView recordingAnimationView;
    SpeakIndicatorView recordingHintView;
    Button speakStartButton;
    ImageView resultImage;
    TextView resultText1;
    TextView resultText2;
    TextView resultText3;

    TextView writeChineseText;
    TextView answerText;
    RecyclerView answerView;
    Button redoButton;

    TextView popQuizQuestionText;
    Button optionButton0;
    Button optionButton1;
    Button optionButton2;
    Button optionButton3;
    View option0WrongMark;
    View option1WrongMark;
    View option2WrongMark;
    View option3WrongMark;
    ValueAnimator option0CorrectAnimator;
    ValueAnimator option0WrongAnimator;
    ValueAnimator option1CorrectAnimator;
    ValueAnimator option1WrongAnimator;
    ValueAnimator option2CorrectAnimator;
    ValueAnimator option2WrongAnimator;
    ValueAnimator option3CorrectAnimator;
    ValueAnimator option3WrongAnimator;

    TextView loadingText;
    Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras every field keeps its default of 0 or false, which means course 0 and the
        // learn mode.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            spotNumber = extras.getInt("spotNumber");
            unitNumber = extras.getInt("unitNumber");
            mapNumber = extras.getInt("mapNumber");
            mode = extras.getInt("gameMode");
            course = extras.getInt("courseReceived");
            mapNum = extras.getInt("mapNumToReceive");
            isClassAllPassed = extras.getBoolean("isClassAllPassed");
            isReplay = extras.getBoolean("isReplay");
        }
        // ListenSurfaceView reads mode and isHintMode when it attaches, so both are set before
        // the layout is inflated.
        isHintMode = mode == 0;
        wrongAnswerText = getString(R.string.tv_game_listen_wrong);

        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
        isPurchased = pref.getString("isPurchased", "false");
        try {
            // The default 420000 ms is seven minutes; a value that does not parse counts as no
            // time left, so Start leads straight to the limit dialog.
            limitSeconds = Long.valueOf(pref.getString("limitSeconds", "420000"));
        } catch (NumberFormatException e) {
            limitSeconds = 0;
        }

        setContentView(R.layout.activity_game);
        // Kept for showDialog, which sizes the dialogs by the screen density.
        displayMetrics = getResources().getDisplayMetrics();
        findViews();
        setupViews();
        // The time left before Start, as CountdownTimerRunnable shows it while running.
        timerText.setText(String.format("%d:%02d", Math.max(0, limitSeconds) / 60000, Math.max(0, limitSeconds) / 1000 % 60));

        // The engine initializes asynchronously; until onInit reports success, speak only stores
        // the text in pendingSpeech.
        tts = new TextToSpeech(this, this);
        tts.setOnUtteranceProgressListener(new SpeechProgressListener(this));
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(this);
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.US.toString());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Up to five candidates come back; checkSpeakAnswer uses at most the first two.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        loadSounds();

        // The runnables are created once and reused, so removeCallbacks on the same instances can
        // cancel them later.
        limitRunnable = new CountdownTimerRunnable(this);
        hintRunnable = new HintTimerRunnable(this);
        countdownRunnable = new CountdownRunnable(this);

        // Words first, then the steps built from them, then the request, which also enables Start
        // when there are words.
        loadLessonWords();
        buildSteps();
        requestWordDetails();
    }

    /**
     * Needs setContentView to have run; every view field is looked up once here.
     */
    private void findViews() {
        headerView = findViewById(R.id.vw_game_header);
        footerView = findViewById(R.id.vw_game_footer);
        sideView = findViewById(R.id.vw_game_side);
        progressView = findViewById(R.id.vw_game_progress);
        leftPanel = findViewById(R.id.vw_panel_left);
        rightPanel = findViewById(R.id.vw_panel_right);
        backButton = findViewById(R.id.ib_game_back);
        scoreText = findViewById(R.id.tv_game_score);
        limitTimerView = findViewById(R.id.lyt_game_limit);
        timerText = findViewById(R.id.tv_game_limit_timer);
        sentenceView = findViewById(R.id.tv_game_sentence);
        sentenceSpeakButton = findViewById(R.id.ib_game_sentence_speak);

        readLayout = findViewById(R.id.lyt_game_read);
        listenLayout = findViewById(R.id.lyt_game_listen);
        chineseLayout = findViewById(R.id.lyt_game_chinese);
        speakLayout = findViewById(R.id.lyt_game_speak);
        writeLayout = findViewById(R.id.lyt_game_write);
        popQuizLayout = findViewById(R.id.lyt_game_popquiz);
        startLayout = findViewById(R.id.lyt_game_start);

        readWordText = findViewById(R.id.tv_read_word);
        readPosText = findViewById(R.id.tv_read_pos);
        readChineseText = findViewById(R.id.tv_read_chinese);
        readSentenceText = findViewById(R.id.tv_read_sentence);
        readSentenceChineseText = findViewById(R.id.tv_read_sentence_chinese);
        readNextButton = findViewById(R.id.btn_read_next);

        listenView = findViewById(R.id.sv_listen);
        listenPromptText = findViewById(R.id.tv_listen_prompt);
        listenPromptLeft = findViewById(R.id.tv_listen_speak_prompt_left);
        listenPromptRight = findViewById(R.id.tv_listen_speak_prompt_right);
        listenWordText = findViewById(R.id.tv_listen_speak_wordEnglish);
        listenHintView = findViewById(R.id.tv_listen_hint);

        chineseWordText = findViewById(R.id.tv_chinese_word);
        firstChoiceButton = findViewById(R.id.btn_choice_first);
        secondChoiceButton = findViewById(R.id.btn_choice_second);
        firstCorrectMark = findViewById(R.id.iv_first_correct);
        firstWrongMark = findViewById(R.id.iv_first_wrong);
        secondCorrectMark = findViewById(R.id.iv_second_correct);
        secondWrongMark = findViewById(R.id.iv_second_wrong);
        firstChoiceMark = findViewById(R.id.iv_first_choice_mark);
        secondChoiceMark = findViewById(R.id.iv_second_choice_mark);
        firstChoiceHighlight = findViewById(R.id.vw_first_choice_highlight);
        secondChoiceHighlight = findViewById(R.id.vw_second_choice_highlight);
        countdownText = findViewById(R.id.tv_countdown);
        countdownLabel = findViewById(R.id.tv_countdown_label);
        explanationText = findViewById(R.id.tv_explanation);
        chineseHintView = findViewById(R.id.tv_chinese_hint);
        chineseNextButton = findViewById(R.id.btn_chinese_next);

        speakWordText = findViewById(R.id.tv_speak_word);
        speakChineseText = findViewById(R.id.tv_speak_chinese);
        speakPromptText = findViewById(R.id.tv_speak_prompt);
        speechResultText = findViewById(R.id.tv_speech_result);
        recordButton = findViewById(R.id.ib_record);
        replayButton = findViewById(R.id.ib_replay);
        recordingAnimationView = findViewById(R.id.dv_speak);
        recordingHintView = findViewById(R.id.vw_speakIndicator);
        speakStartButton = findViewById(R.id.btn_speak_start);
        resultImage = findViewById(R.id.iv_speak_result);
        resultText1 = findViewById(R.id.tv_speak_result1);
        resultText2 = findViewById(R.id.tv_speak_result2);
        resultText3 = findViewById(R.id.tv_speak_result3);

        writeChineseText = findViewById(R.id.tv_write_chinese);
        answerText = findViewById(R.id.tv_write_answer);
        answerView = findViewById(R.id.rv_write);
        redoButton = findViewById(R.id.btn_write_redo);

        popQuizQuestionText = findViewById(R.id.tv_popquiz_question);
        optionButton0 = findViewById(R.id.btn_option0);
        optionButton1 = findViewById(R.id.btn_option1);
        optionButton2 = findViewById(R.id.btn_option2);
        optionButton3 = findViewById(R.id.btn_option3);
        option0WrongMark = findViewById(R.id.iv_option0_wrong);
        option1WrongMark = findViewById(R.id.iv_option1_wrong);
        option2WrongMark = findViewById(R.id.iv_option2_wrong);
        option3WrongMark = findViewById(R.id.iv_option3_wrong);

        loadingText = findViewById(R.id.tv_game_loading);
        startButton = findViewById(R.id.btn_game_start);
    }

    /**
     * The backgrounds must be GradientDrawables before the animators below are built on them.
     */
    private void setupViews() {
        // The colour listeners cast these backgrounds to GradientDrawable.
        setShape(headerView, baseColor());
        setShape(footerView, baseColor());
        setShape(sideView, baseColor());
        setShape(progressView, getResources().getColor(R.color.wm_cyan));
        setShape(leftPanel, getResources().getColor(R.color.wm_victoria));
        setShape(rightPanel, getResources().getColor(R.color.wm_victoria));
        setShape(optionButton0, Color.WHITE);
        setShape(optionButton1, Color.WHITE);
        setShape(optionButton2, Color.WHITE);
        setShape(optionButton3, Color.WHITE);
        // Pivot at the left edge, so the bar grows from the left; scale 0 means empty at the
        // start.
        progressView.setPivotX(0);
        progressView.setScaleX(0);

        int green = getResources().getColor(R.color.wm_juniper);
        // ofArgb on the drawable's "color" property calls GradientDrawable.setColor on each frame;
        // the wrong animators flash red and return to white.
        option0CorrectAnimator = ObjectAnimator.ofArgb(optionButton0.getBackground(), "color", Color.WHITE, green);
        option0WrongAnimator = ObjectAnimator.ofArgb(optionButton0.getBackground(), "color", Color.WHITE, Color.RED, Color.WHITE);
        option1CorrectAnimator = ObjectAnimator.ofArgb(optionButton1.getBackground(), "color", Color.WHITE, green);
        option1WrongAnimator = ObjectAnimator.ofArgb(optionButton1.getBackground(), "color", Color.WHITE, Color.RED, Color.WHITE);
        option2CorrectAnimator = ObjectAnimator.ofArgb(optionButton2.getBackground(), "color", Color.WHITE, green);
        option2WrongAnimator = ObjectAnimator.ofArgb(optionButton2.getBackground(), "color", Color.WHITE, Color.RED, Color.WHITE);
        // The option-3 animators are plain ValueAnimators whose colour value is applied by
        // BackgroundColorUpdater instead of a property name.
        option3CorrectAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, green);
        option3CorrectAnimator.addUpdateListener(new BackgroundColorUpdater(this));
        option3WrongAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, Color.RED, Color.WHITE);
        option3WrongAnimator.addUpdateListener(new BackgroundColorUpdater(this));
        ValueAnimator[] optionAnimators = {option0CorrectAnimator, option0WrongAnimator, option1CorrectAnimator,
                option1WrongAnimator, option2CorrectAnimator, option2WrongAnimator, option3CorrectAnimator, option3WrongAnimator};
        // Every option animation lasts 600 ms.
        for (ValueAnimator animator : optionAnimators) {
            animator.setDuration(600);
        }

        // The back icon goes through onBackPressed, so the exit dialog is asked first.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sentenceSpeakButton.setOnClickListener(new SentenceSpeakClickListener(this));
        readNextButton.setOnClickListener(new NextClickListener(this));
        chineseNextButton.setOnClickListener(new NextButtonListener(this));
        recordButton.setOnClickListener(new RecordButtonListener(this));
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice("english");
            }
        });
        speakStartButton.setOnClickListener(new SpeakButtonListener(this));
        // Each result listener gets the image and all three chips, so a pick can change all of
        // them together.
        resultText1.setOnClickListener(new FirstResultListener(this, resultImage, resultText1, resultText2, resultText3));
        resultText2.setOnClickListener(new SecondResultListener(this, resultImage, resultText1, resultText2, resultText3));
        resultText3.setOnClickListener(new ThirdResultListener(this, resultImage, resultText1, resultText2, resultText3));
        redoButton.setOnClickListener(new WriteModeClickListener(this));
        optionButton0.setOnClickListener(new Option0ClickListener(this));
        optionButton1.setOnClickListener(new Option1ClickListener(this));
        optionButton2.setOnClickListener(new Option2ClickListener(this));
        optionButton3.setOnClickListener(new Option3ClickListener(this));
        startButton.setOnClickListener(new StartClickListener(this));
        // Three tiles per row in the write game.
        answerView.setLayoutManager(new GridLayoutManager(this, 3));

        scoreText.setText("0");
        limitTimerView.setVisibility(limitApplies() ? View.VISIBLE : View.GONE);
        // showSection with "" hides every section; only the start layout shows, and Start stays
        // off until requestWordDetails turns it on.
        showSection("");
        startLayout.setVisibility(View.VISIBLE);
        startButton.setEnabled(false);
        loadingText.setText(R.string.tv_game_loading);
    }

    /**
     * Frame colour: purple in the learn game, grey in both reviews; flashFrame fades back to it.
     */
    private int baseColor() {
        return getResources().getColor(mode == 0 ? R.color.wm_purple : R.color.wm_bright_gray);
    }

    private void setShape(View view, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // 8 dp corner radius, e.g. 16 px at density 2.0.
        shape.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        view.setBackground(shape);
    }

    /**
     * The three sound effects are loaded at priority 0; one asset that fails to open skips the
     * loads after it, and those ids stay -1.
     */
    private void loadSounds() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // Up to five effects can play at the same time.
        soundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(audioAttributes).build();
        try {
            AssetManager mgr = getAssets();
            AssetFileDescriptor descriptor = mgr.openFd("correct.wav");
            soundCorrectId = soundPool.load(descriptor, 0);
            descriptor = mgr.openFd("wrong30.mp3");
            soundWrongId = soundPool.load(descriptor, 0);
            descriptor = mgr.openFd("ending30.mp3");
            soundEndingId = soundPool.load(descriptor, 0);
        } catch (IOException e) {
            Log.e(TAG, "failed to load sound files");
        }
    }

    /* Lesson words */

    /**
     * Reads res/raw/t<global map+1>_<row+1> as LessonActivity does: lines joined, split on ';',
     * entries col*3..col*3+2 are the lesson's words written as parts ("m ake"). The rest of the
     * row gives the wrong choices.
     */
    void loadLessonWords() {
        // The courses have 5, 6, 7, 9 and 8 maps, so their first maps are 0, 5, 11, 18 and 27 in
        // the global numbering. For example, course 2 map 3 reads global map 14.
        switch (course) {
            case 1: mapOffset = 5; mapsInCourse = 6; break;
            case 2: mapOffset = 11; mapsInCourse = 7; break;
            case 3: mapOffset = 18; mapsInCourse = 9; break;
            case 4: mapOffset = 27; mapsInCourse = 8; break;
            default: mapOffset = 0; mapsInCourse = 5;
        }
        String[] lessonLines = LessonFile.read(this, mapNumber + mapOffset, spotNumber);
        for (int i = 0; i < lessonLines.length; i++) {
            // A blank entry is skipped, but i still counts it, so the positions unitNumber*3..
            // keep their place in the row.
            String entry = lessonLines[i].trim();
            if (entry.length() == 0) {
                continue;
            }
            // "m ake" gives the parts {"m", "ake"} and the word "make".
            String[] parts = entry.split("\\s+");
            String word = entry.replaceAll("\\s+", "");
            // For example, unitNumber 2 takes entries 6, 7 and 8; every other entry becomes a
            // distractor.
            if (i >= unitNumber * 3 && i < unitNumber * 3 + 3) {
                words.add(word);
                wordParts.add(parts);
            } else {
                rowWords.add(word);
                for (String part : parts) {
                    // Parts are kept distinct, so the listen board never offers the same filler
                    // twice.
                    if (!rowParts.contains(part)) rowParts.add(part);
                }
            }
        }
        // Three empty slots, so checkSpeakAnswer can use set on indexes 0 to 2.
        wordList.add("");
        wordList.add("");
        wordList.add("");
    }

    /**
     * Asks the backend for the details of the three words: POST words.php, form field "words" =
     * the plain words joined with ';' (the request Book makes). The reply goes to handleResponse.
     */
    void requestWordDetails() {
        // With no words Start stays off and the message is shown; the step list is empty anyway.
        if (words.size() == 0) {
            loadingText.setText(R.string.tv_game_no_words);
            return;
        }
        // The games that need no details can start at once; details fill in when they arrive.
        startButton.setEnabled(true);
        // Without a network Start still works, but the details stay empty, so canPlay skips the
        // chinese, write and sentence steps.
        if (!MainApplication.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.error_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, the words make, take and bake are sent as "make;take;bake".
        RequestBody formBody = new FormBody.Builder().add("words", TextUtils.join(";", words)).build();
        try {
            Request request = new Request.Builder()
                    .url(MainApplication.stringFromJNI() + "words.php")
                    .post(formBody)
                    .build();
            // The call runs asynchronously, so the reply arrives on an OkHttp thread.
            new OkHttpClient().newCall(request).enqueue(new ServerResponseCallback(this));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Bad server url: " + e.getMessage());
        }
    }

    /**
     * Takes a backend reply on the OkHttp thread: a JSON array is the words.php reply
     * ({"id","english","meaning","voice","sl","english_c","spelling"} per word), an object is a
     * user reply (updateScore.php, addWrongWord.php), whose score and word fields are stored.
     */
    void handleResponse(String response) {
        // The first character of the trimmed body decides the kind of reply: '[' means the words
        // reply, anything else is parsed as a user object.
        String body = response.trim();
        if (body.startsWith("[")) {
            // Fresh arrays are filled off the UI thread and swapped in on it in one step, so the
            // UI thread never reads a half-filled set.
            final String[] newMeanings = {"", "", ""};
            final String[] newPos = {"", "", ""};
            final String[] newSentences = {"", "", ""};
            final String[] newSentenceMeanings = {"", "", ""};
            try {
                JSONArray array = new JSONArray(body);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject word = array.optJSONObject(i);
                    if (word == null) continue;
                    // Only letters and underscores are compared, ignoring case, so a reply "Make!"
                    // matches the lesson word "make".
                    String english = word.optString("english", "").replaceAll("[^A-Za-z_]", "");
                    // Each reply word is checked against all three lesson words, so a repeated
                    // lesson word gets the same details; a word with no match keeps "".
                    for (int k = 0; k < words.size(); k++) {
                        if (words.get(k).replaceAll("[^A-Za-z_]", "").equalsIgnoreCase(english)) {
                            newMeanings[k] = word.optString("meaning", "");
                            newPos[k] = word.optString("voice", "");
                            newSentences[k] = word.optString("english_c", "").trim();
                            newSentenceMeanings[k] = word.optString("spelling", "");
                        }
                    }
                }
            } catch (JSONException e) {
                // A malformed reply leaves the earlier details in place.
                Log.e(TAG, "Words reply is not a JSON array: " + e.getMessage());
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    meanings = newMeanings;
                    partsOfSpeech = newPos;
                    sentences = newSentences;
                    sentenceMeanings = newSentenceMeanings;
                    // The read card may already be showing with empty fields; it is filled again
                    // now that the details have arrived.
                    if (gameMode.equals("read")) {
                        showReadCard();
                    }
                }
            });
        } else {
            try {
                JSONObject user = new JSONObject(body);
                SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
                String[] keys = {"score", "wrongWords", "wrongChinese", "proRate", "senRate"};
                for (String key : keys) {
                    // Only the keys present in the reply are written, each as a string through
                    // optString.
                    if (user.has(key)) editor.putString(key, user.optString(key));
                }
                editor.apply();
            } catch (JSONException e) {
                Log.e(TAG, "User reply is not a JSON object: " + e.getMessage());
            }
        }
    }

    /**
     * Learn: each word is read, heard, matched to its meaning, spoken and written, then a quiz of
     * all three. Word review: hear and match in a timed challenge. Sentence review: read along,
     * write each sentence, then the quiz.
     */
    void buildSteps() {
        // With three words the learn game has 15 steps plus 3 quizzes, 18 in all; the word review
        // has 6 + 3 = 9; the sentence review has 1 sentence step, 3 write steps and 3 quizzes, 7
        // in all.
        steps.clear();
        stepWords.clear();
        for (int i = 0; i < words.size(); i++) {
            if (mode == 0) {
                addStep("read", i);
                addStep("listen", i);
                addStep("chinese", i);
                addStep("speak", i);
                addStep("write", i);
            } else if (mode == 1) {
                addStep("listen", i);
                addStep("chinese", i);
            } else if (i == 0) {
                addStep("sentence", i);
            }
        }
        if (mode == 2) {
            for (int i = 0; i < words.size(); i++) addStep("write", i);
        }
        // The quiz of all words always comes last, whatever the mode.
        for (int i = 0; i < words.size(); i++) addStep("popquiz", i);
    }

    private void addStep(String name, int wordIndex) {
        steps.add(name);
        stepWords.add(wordIndex);
    }

    /** Whether the data a step needs is there; steps without it are skipped. */
    private boolean canPlay(String name, int i) {
        // A meaning choice needs the word's own meaning and a different one to set against it.
        if (name.equals("chinese")) {
            return meanings[i].length() > 0 && otherMeaning(i).length() > 0;
        } else if (name.equals("write")) {
            // A sentence of fewer than two words gives nothing to arrange; an empty sentence
            // splits into one empty piece and is skipped.
            return sentences[i].split("\\s+").length > 1;
        } else if (name.equals("sentence")) {
            // The read-along needs at least one non-empty sentence.
            for (String s : sentences) if (s.length() > 0) return true;
            return false;
        }
        return true;
    }

    private String otherMeaning(int i) {
        // Tries the following words in a cycle: for i = 2 it checks meaning 0 and then meaning 1.
        // It returns "" when every other meaning is empty or equal to the word's own.
        for (int k = 1; k < meanings.length; k++) {
            String m = meanings[(i + k) % meanings.length];
            if (m.length() > 0 && !m.equals(meanings[i])) return m;
        }
        return "";
    }

    /* Flow */

    void startGame() {
        // Disabled at once, so a second tap cannot start the game twice.
        startButton.setEnabled(false);
        // No free time left: callTime 1 turns limitApplies off from now on, and the limit dialog
        // decides how to go on.
        if (limitApplies() && limitSeconds <= 0) {
            callTime = 1;
            showTimeUp();
            return;
        }
        startLayout.setVisibility(View.GONE);
        // Opens the curtain over 500 ms; fillAfter keeps the panel in its end position.
        GameStartSlideOffScreenAnimation open = new GameStartSlideOffScreenAnimation(this, 0, 0);
        open.setDuration(500);
        open.setFillAfter(true);
        leftPanel.startAnimation(open);
        curtainClosed = false;
        // The delay matches the opening animation, so the first step starts once the board is
        // uncovered.
        new Handler().postDelayed(new DelayedStartRunnable(this), 500);
    }

    void onDelayedStart() {
        if (limitApplies()) {
            // The used time counts from this start; saveLimit later subtracts it from
            // limitSeconds.
            usedSeconds = 0;
            startLimitTimer();
        }
        // The first step opens without the curtain, which is already open.
        proceedToNext();
    }

    /**
     * Moves on to the next playable step. A change of sub-game first closes the curtain; its
     * NextAnimationListener calls this again, and the curtain opens on the new sub-game.
     */
    void proceedToNext() {
        // Delayed ProceedToNext runnables can still arrive after the game has ended; this check
        // makes them do nothing.
        if (gameFinished) {
            return;
        }
        int next = stepIndex + 1;
        // Skips steps whose data is missing; for example, if step 2 is a chinese step with no
        // meanings, step 3 is started instead.
        while (next < steps.size() && !canPlay(steps.get(next), stepWords.get(next))) {
            next++;
        }
        // Past the last step: every clock, the voice and the board stop, and the finish runs 800
        // ms later.
        if (next >= steps.size()) {
            gameFinished = true;
            pauseRound();
            stopListenSurface();
            new Handler().postDelayed(new DelayedFinishRunnable(this), 800);
            return;
        }
        // The curtain closes only between different sub-games after the first step. Steps with the
        // same name in a row, such as the quizzes, swap their content in place.
        if (!curtainClosed && stepIndex >= 0 && !steps.get(next).equals(gameMode)) {
            curtainClosed = true;
            // The panels' current margins are handed to the closing animation.
            int right = ((ViewGroup.MarginLayoutParams) leftPanel.getLayoutParams()).rightMargin;
            int left = ((ViewGroup.MarginLayoutParams) rightPanel.getLayoutParams()).leftMargin;
            SlideToCenterAnimation close = new SlideToCenterAnimation(this, right, left);
            close.setDuration(400);
            // The listener calls proceedToNext again; curtainClosed is now true, so that second
            // pass sets up the step and opens the curtain.
            close.setAnimationListener(new NextAnimationListener(this));
            leftPanel.startAnimation(close);
            return;
        }
        stepIndex = next;
        currentIndex = stepWords.get(next);
        // Fraction of the steps already done: step 9 of 18 shows half the bar. The first step
        // shows an empty bar, and the bar never reaches full.
        progressView.setScaleX((float) stepIndex / steps.size());
        ValueAnimator progressColor = ValueAnimator.ofObject(new ArgbEvaluator(),
                Color.WHITE, getResources().getColor(R.color.wm_cyan));
        progressColor.addUpdateListener(new ProgressColorListener(this));
        progressColor.setDuration(500);
        progressColor.start();
        // The new sub-game is set up before the curtain opens, so it is ready when the board comes
        // into view.
        startMode(steps.get(next));
        if (curtainClosed) {
            curtainClosed = false;
            SlideOffScreenAnimation open = new SlideOffScreenAnimation(this, 0, 0);
            open.setDuration(400);
            open.setFillAfter(true);
            leftPanel.startAnimation(open);
        }
    }

    /** Goes on after a finished sentence, once its highlight has been seen. */
    void continueGame() {
        // Highlights come in the order of the readings; only the latest reading's goes on.
        final int reading = ++sentenceGoOns;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (reading == sentenceReadings) {
                    proceedToNext();
                }
            }
        }, 1000);
    }

    /** Sets up the named sub-game for the word at currentIndex and shows its section. */
    void startMode(String name) {
        // Stops the previous step's clocks and voice before the new one starts.
        pauseRound();
        // The board keeps running across consecutive listen steps and stops for any other
        // sub-game.
        if (!name.equals("listen")) {
            stopListenSurface();
        }
        gameMode = name;
        showSection(name);
        // Set before the setup methods, which all read it.
        wordEnglish = words.get(currentIndex);
        if (name.equals("read")) {
            showReadCard();
            playVoice("english");
            // The meaning follows the word after 1.5 s; playVoice speaks it only while the read
            // card is still shown.
            new Handler().postDelayed(new ChineseSpeakRunnable(this), 1500);
        } else if (name.equals("listen")) {
            setupListen();
        } else if (name.equals("chinese")) {
            setupChinese();
        } else if (name.equals("speak")) {
            setupSpeak();
        } else if (name.equals("write")) {
            setupWrite();
        } else if (name.equals("sentence")) {
            setupSentence();
        } else if (name.equals("popquiz")) {
            setupPopQuiz();
        }
    }

    /**
     * An unknown name, or "", hides every section.
     */
    private void showSection(String name) {
        readLayout.setVisibility(name.equals("read") ? View.VISIBLE : View.GONE);
        listenLayout.setVisibility(name.equals("listen") ? View.VISIBLE : View.GONE);
        chineseLayout.setVisibility(name.equals("chinese") ? View.VISIBLE : View.GONE);
        speakLayout.setVisibility(name.equals("speak") ? View.VISIBLE : View.GONE);
        writeLayout.setVisibility(name.equals("write") ? View.VISIBLE : View.GONE);
        popQuizLayout.setVisibility(name.equals("popquiz") ? View.VISIBLE : View.GONE);
        // The sentence line belongs to both the read-along and the write game, but its speak
        // button belongs only to the read-along.
        boolean showSentence = name.equals("sentence") || name.equals("write");
        sentenceView.setVisibility(showSentence ? View.VISIBLE : View.GONE);
        sentenceSpeakButton.setVisibility(name.equals("sentence") ? View.VISIBLE : View.GONE);
    }

    /* Read */

    void showReadCard() {
        // Runs at the start of the read step and again when the details arrive, so empty fields
        // fill in later.
        int i = currentIndex;
        readWordText.setText(highlightedWord(i));
        readPosText.setText(partsOfSpeech[i]);
        readChineseText.setText(meanings[i]);
        readSentenceText.setText(sentences[i]);
        readSentenceChineseText.setText(sentenceMeanings[i]);
    }

    /** The word with its parts in alternating colours, so the syllables show. */
    private SpannableString highlightedWord(int i) {
        // Parts at odd positions are coloured: {"m", "ake"} shows "m" plain and "ake" coloured.
        SpannableString span = new SpannableString(words.get(i));
        int start = 0;
        String[] parts = wordParts.get(i);
        for (int k = 0; k < parts.length; k++) {
            // Clamped, so parts longer in total than the word cannot make a span past its end.
            int end = Math.min(span.length(), start + parts[k].length());
            if (k % 2 == 1) {
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wm_anakiwa)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = end;
        }
        return span;
    }

    /* Listen */

    private void setupListen() {
        // Each listen question starts undecided.
        answered = false;
        hasFailed = false;
        ArrayList<String> parts = new ArrayList<>();
        String[] own = wordParts.get(currentIndex);
        for (int k = 0; k < own.length; k++) {
            // Five circles: a word of more parts keeps its tail in the fifth.
            if (k < 4 || parts.size() < 4) {
                parts.add(own[k]);
            } else {
                parts.set(4, parts.get(4) + own[k]);
            }
        }
        // The spare circles get distinct row parts in random order until there are five.
        ArrayList<String> others = new ArrayList<>(rowParts);
        Collections.shuffle(others, random);
        for (String part : others) {
            if (parts.size() >= 5) break;
            if (!parts.contains(part)) parts.add(part);
        }
        // If the row has too few parts, vowels not already on the board fill the remaining
        // circles.
        String[] fillers = {"a", "e", "i", "o", "u"};
        for (int k = 0; parts.size() < 5; k++) {
            if (!parts.contains(fillers[k])) parts.add(fillers[k]);
        }
        // The board is reset before it receives the new parts and answer.
        listenView.reset();
        listenView.setQuizString(parts);
        listenView.setAnswerString(wordEnglish);
        listenPromptText.setText("");
        listenPromptText.setTextColor(Color.WHITE);
        listenPromptText.setVisibility(View.VISIBLE);
        listenPromptLeft.setVisibility(View.INVISIBLE);
        listenPromptRight.setVisibility(View.INVISIBLE);
        listenWordText.setVisibility(View.INVISIBLE);
        listenWordText.setText("");
        listenHintView.setVisibility(View.GONE);
        // The hint shows the first part of the word and its meaning; it stays hidden until the
        // hint clock shows it.
        listenHintView.setText(getString(R.string.tv_game_listen_hint, own[0], meanings[currentIndex]));
        if (!surfaceRunning) {
            surfaceRunning = true;
            listenView.start();
        }
        // Restarts the hint clock and lets the board take touches again.
        resetQuestionTimer();
        playVoice("english");
    }

    private void stopListenSurface() {
        if (surfaceRunning) {
            surfaceRunning = false;
            listenView.stop();
        }
    }

    /** A touch on the board starts a new try: the word is heard again. */
    void onListenStart() {
        // After a right answer, a touch no longer replays the word.
        if (gameMode.equals("listen") && !answered) {
            playVoice("english");
        }
    }

    void onListenStop() {
        if (tts != null && gameMode.equals("listen")) {
            tts.stop();
        }
    }

    /** The finger left the board: the hint clock stops while the answer is judged. */
    void onAnswerSubmitted() {
        stopHintTimer();
    }

    /** After a wrong spelling has been shown: hear the word again and restart the hint clock. */
    void onAttemptFailed() {
        playVoice("english");
        resetQuestionTimer();
    }

    /* Chinese */

    private void setupChinese() {
        answered = false;
        chineseWordText.setText(wordEnglish);
        // The right meaning lands on either button with equal chance.
        correctChoice = random.nextInt(2);
        String right = meanings[currentIndex];
        String wrong = otherMeaning(currentIndex);
        firstChoiceButton.setText(correctChoice == 0 ? right : wrong);
        secondChoiceButton.setText(correctChoice == 0 ? wrong : right);
        // Clears every mark left from the previous question.
        View[] marks = {firstCorrectMark, firstWrongMark, secondCorrectMark, secondWrongMark,
                firstChoiceMark, secondChoiceMark, firstChoiceHighlight, secondChoiceHighlight};
        for (View mark : marks) {
            mark.setVisibility(View.GONE);
        }
        explanationText.setVisibility(View.GONE);
        chineseNextButton.setVisibility(View.GONE);
        chineseHintView.setVisibility(View.GONE);
        // The hint is the example sentence, or the part of speech when there is no sentence.
        chineseHintView.setText(sentences[currentIndex].length() > 0 ? sentences[currentIndex] : partsOfSpeech[currentIndex]);
        countdownText.setTextColor(Color.WHITE);
        countdownLabel.setTextColor(Color.WHITE);
        // The learn game explains each answer; the review is a timed challenge.
        if (mode == 0) {
            // The listeners are set again for every question, because the mode decides which pair
            // is used.
            firstChoiceButton.setOnClickListener(new LearnFirstChoiceClickListener(this));
            secondChoiceButton.setOnClickListener(new LearnSecondChoiceClickListener(this));
            countdownText.setVisibility(View.GONE);
            countdownLabel.setVisibility(View.GONE);
        } else {
            firstChoiceButton.setOnClickListener(new ReviewFirstChoiceClickListener(this));
            secondChoiceButton.setOnClickListener(new ReviewSecondChoiceClickListener(this));
            countdownText.setVisibility(View.VISIBLE);
            countdownLabel.setVisibility(View.VISIBLE);
        }
        // Also makes both buttons clickable and, in the review, starts the five-second countdown.
        resetQuestionTimer();
        playVoice("english");
    }

    /** Ends the choice of the learn game: the explanation and the next button take over. */
    void resetChoiceButtons() {
        // Fills the explanation with the word, its part of speech and its meaning.
        explanationText.setText(getString(R.string.tv_game_explanation, wordEnglish, partsOfSpeech[currentIndex], meanings[currentIndex]));
        explanationText.setVisibility(View.VISIBLE);
        chineseNextButton.setVisibility(View.VISIBLE);
        answered = true;
        stopHintTimer();
    }

    void stopCountdown() {
        isCountdownRunning = false;
        countdownHandler.removeCallbacks(countdownRunnable);
    }

    private void startCountdown() {
        // Removes any pending tick first, so only one countdown runs.
        stopCountdown();
        countdownText.setText("5");
        isCountdownRunning = true;
        // The first tick comes one second after the "5" is shown.
        countdownHandler.postDelayed(countdownRunnable, 1000);
    }

    void onCountdownTimeout() {
        // The countdown ran out: the game moves on without an answer.
        proceedToNext();
    }

    /* Speak */

    private void setupSpeak() {
        speakWordText.setText(highlightedWord(currentIndex));
        speakChineseText.setText(meanings[currentIndex]);
        speakPromptText.setTextColor(Color.WHITE);
        speakPromptText.setText(R.string.tv_game_speak_press);
        speechResultText.setText("");
        // Each speak step starts with a fresh retry count.
        speakRetryCount = 0;
        recordButton.setImageResource(R.mipmap.record_btn);
        recordButton.setSelected(false);
        recordButton.setEnabled(true);
        speakStartButton.setVisibility(View.VISIBLE);
        speakStartButton.setClickable(true);
        recordingAnimationView.setVisibility(View.GONE);
        recordingHintView.setVisibility(View.GONE);
        hideResultChips();
        // Candidates from the previous word are dropped.
        resultWords.clear();
        // Counts the speak steps shown; proRate divides by it.
        speakCount++;
        playVoice("english");
    }

    private void hideResultChips() {
        resultImage.setVisibility(View.GONE);
        resultText1.setVisibility(View.GONE);
        resultText2.setVisibility(View.GONE);
        resultText3.setVisibility(View.GONE);
    }

    /** The big speak button: starts a recording through the record button. */
    void startSpeakRecognition() {
        speakStartButton.setVisibility(View.GONE);
        // Only starts a recording if none is running; performClick goes through
        // RecordButtonListener.
        if (!recordButton.isSelected()) {
            recordButton.performClick();
        }
    }

    /** The learner stopped the recording; the answer is judged once the recognizer has replied. */
    void finishRecording() {
        recordStopped = true;
        checkSpeakAnswer();
    }

    /**
     * Judges the best candidate once the recording is over and the recognizer has answered; it
     * runs again from onResults or onError when they come later.
     */
    void checkSpeakAnswer() {
        // Judges only when three things hold: the recognizer has answered, the recording is over
        // either way, and the speak game is still on screen.
        if (!listeningEnded || !(recordFinished || recordStopped) || !gameMode.equals("speak")) {
            return;
        }
        // Both flags are cleared, so a second trigger does not judge the same try again.
        recordFinished = false;
        recordStopped = false;
        // An empty list, from onError or from no usable candidate, counts as nothing heard.
        if (resultWords.size() == 0) {
            speakPromptText.setText(R.string.tv_game_speak_nothing);
            speakFailed();
            return;
        }
        // The other candidates stay on offer: the learner may pick the one that was meant.
        wordList.set(0, resultWords.get(0));
        wordList.set(1, resultWords.size() > 1 ? resultWords.get(1) : "");
        wordList.set(2, wordEnglish);
        resultText1.setText(wordList.get(0));
        resultText2.setText(wordList.get(1));
        resultText3.setText(wordEnglish);
        // Only letters and underscores of the best candidate are compared, so "Make." matches
        // "make".
        checkAnswer(resultWords.get(0).replaceAll("[^A-Za-z_]", ""));
    }

    /** Checks a spoken candidate against the word. */
    void checkAnswer(String candidate) {
        // The candidate is shown as heard before it is judged.
        speechResultText.setText(candidate);
        if (candidate.equalsIgnoreCase(wordEnglish.replaceAll("[^A-Za-z_]", ""))) {
            // A chip picked during a miss's fade: the right answer alone goes on.
            if (speakFade != null) speakFade.removeAllListeners();
            hideResultChips();
            recordButton.setImageResource(R.mipmap.record_check);
            speakPromptText.setText(R.string.tv_speak_prompt_correct);
            onCorrectAnswer();
        } else {
            recordButton.setImageResource(R.mipmap.record_cross);
            resultImage.setVisibility(View.VISIBLE);
            resultText1.setVisibility(View.VISIBLE);
            // The second chip is hidden when the recognizer gave only one candidate.
            resultText2.setVisibility(wordList.get(1).length() > 0 ? View.VISIBLE : View.GONE);
            resultText3.setVisibility(View.VISIBLE);
            speakFailed();
        }
    }

    /** A failed try fades out the heard text; SpeechAnimationEndListener offers one retry. */
    private void speakFailed() {
        showWrong();
        // The heard text dims to 20% and back over 1.2 s; the listener acts when the fade ends.
        speakFade = ObjectAnimator.ofFloat(speechResultText, "alpha", 1f, 0.2f, 1f);
        speakFade.setDuration(1200);
        speakFade.addListener(new SpeechAnimationEndListener(this));
        speakFade.start();
    }

    /** Shows the text of the chip the learner picked as what was heard. */
    void revealResultText(TextView textView) {
        speechResultText.setText(textView.getText());
    }

    /* Write */

    private void setupWrite() {
        correctSentence = sentences[currentIndex].trim().replaceAll("\\s+", " ");
        sentenceText = correctSentence;
        sentenceView.setText("");
        writeChineseText.setText(sentenceMeanings[currentIndex]);
        // Counts write steps; senRate in onDelayedFinish divides by it.
        writeCount++;
        redoWriting();
    }

    /** Clears the picked words and deals the sentence's words again in a new order. */
    void redoWriting() {
        selectedWords.clear();
        answerString = "";
        answerText.setText("");
        ArrayList<String> tiles = new ArrayList<>();
        // The tiles are the sentence's words with their punctuation attached, dealt in a random
        // order.
        Collections.addAll(tiles, correctSentence.split(" "));
        Collections.shuffle(tiles, random);
        List<WordItem> items = new ArrayList<>();
        for (String tile : tiles) {
            WordItem item = new WordItem();
            item.setWord(tile);
            items.add(item);
        }
        // A new adapter is built each time, so no tile picked in an earlier try is carried over.
        answerView.setAdapter(new WriteViewAdapter(this, items, new AnswerCheckListener(this)));
        answerView.setVisibility(View.VISIBLE);
    }

    void resumeWriteMode() {
        answerView.setVisibility(View.VISIBLE);
        redoButton.setEnabled(true);
    }

    /** The sentence is right: it is shown whole and coloured before the game goes on. */
    void finishSentence() {
        // Counts as a reading, so the go-on from this highlight matches sentenceReadings in
        // continueGame.
        sentenceReadings++;
        answerView.setVisibility(View.INVISIBLE);
        // The arranged sentence is shown in full before it pulses.
        sentenceView.setText(sentenceText);
        AlphaAnimation pulse = new AlphaAnimation(0.3f, 1f);
        pulse.setDuration(500);
        pulse.setAnimationListener(new HighlightAnimationListener(this));
        sentenceView.startAnimation(pulse);
    }

    /* Sentence */

    private void setupSentence() {
        sentenceList.clear();
        sentenceStarts.clear();
        // For example, "A b." and "C d." give "A b.\nC d." with starts [0, 5]; empty sentences are
        // left out.
        StringBuilder all = new StringBuilder();
        for (String s : sentences) {
            if (s.length() == 0) continue;
            if (all.length() > 0) all.append("\n");
            sentenceStarts.add(all.length());
            sentenceList.add(s);
            all.append(s);
        }
        sentenceText = all.toString();
        sentenceView.setText(sentenceText);
        speakSentence();
    }

    /** Reads all sentences from the first, each highlighted while it is spoken. */
    void speakSentence() {
        // Each reading is counted, so only the latest reading's highlight moves the game on.
        sentenceReadings++;
        sentenceIndex = 0;
        autoPlaySentence = true;
        speakNextSentence();
    }

    void speakNextSentence() {
        // After the last sentence the line pulses once more; this pulse ends the reading.
        if (sentenceIndex >= sentenceList.size()) {
            autoPlaySentence = false;
            AlphaAnimation pulse = new AlphaAnimation(0.3f, 1f);
            pulse.setDuration(500);
            pulse.setAnimationListener(new HighlightAnimationListener(this));
            sentenceView.startAnimation(pulse);
            return;
        }
        int start = sentenceStarts.get(sentenceIndex);
        String sentence = sentenceList.get(sentenceIndex);
        // runOnUiThread lets the highlight be set even when this method is called off the UI
        // thread.
        runOnUiThread(new SentenceHighlightRunnable(this, start, start + sentence.length()));
        // The index moves on before speaking, so the utterance ids run "sentence1", "sentence2",
        // and so on.
        sentenceIndex++;
        // A sentence of 40 characters waits 1000 + 60 × 40 = 3400 ms before the next one when
        // there is no voice.
        if (speakText(sentence, Locale.US, 0.8f, "sentence" + sentenceIndex) != TextToSpeech.SUCCESS) {
            // Without a voice no utterance ends, so the next sentence follows after reading time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (autoPlaySentence && gameMode.equals("sentence")) {
                        speakNextSentence();
                    }
                }
            }, 1000 + 60 * sentence.length());
        }
    }

    /** Shows data in the sentence line with chars start..end highlighted. */
    void processRange(int start, int end, String data) {
        SpannableString span = new SpannableString(data);
        // A range outside the text, or an empty range, shows the text without a highlight.
        if (start >= 0 && end <= data.length() && start < end) {
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wm_cyan)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sentenceView.setText(span);
    }

    /* Pop quiz */

    private void setupPopQuiz() {
        answered = false;
        ArrayList<String> options = new ArrayList<>();
        // The right word goes in first. The other lesson words come next in order, then the row's
        // other words in random order, so with three lesson words two options are lesson words and
        // one is a random row word.
        options.add(wordEnglish);
        ArrayList<String> others = new ArrayList<>(words);
        ArrayList<String> rest = new ArrayList<>(rowWords);
        Collections.shuffle(rest, random);
        others.addAll(rest);
        for (String other : others) {
            if (options.size() >= 4) break;
            // Duplicates are skipped, so all four options differ.
            if (!options.contains(other)) options.add(other);
        }
        Collections.shuffle(options, random);
        // Found after the shuffle, so it gives the right button's position.
        correctOption = String.valueOf(options.indexOf(wordEnglish));
        Button[] buttons = {optionButton0, optionButton1, optionButton2, optionButton3};
        View[] marks = {option0WrongMark, option1WrongMark, option2WrongMark, option3WrongMark};
        for (int k = 0; k < buttons.length; k++) {
            // With fewer than four options, the spare buttons are hidden and cannot be clicked.
            buttons[k].setText(k < options.size() ? options.get(k) : "");
            buttons[k].setVisibility(k < options.size() ? View.VISIBLE : View.INVISIBLE);
            buttons[k].setClickable(k < options.size());
            ((GradientDrawable) buttons[k].getBackground()).setColor(Color.WHITE);
            marks[k].setVisibility(View.GONE);
        }
        // The question is the meaning; without one, the learner hears the word instead.
        if (meanings[currentIndex].length() > 0) {
            popQuizQuestionText.setText(meanings[currentIndex]);
        } else {
            popQuizQuestionText.setText(R.string.tv_game_popquiz_listen);
            playVoice("english");
        }
    }

    void resumePopQuizMode() {
        if (!answered) {
            optionButton0.setClickable(true);
            optionButton1.setClickable(true);
            optionButton2.setClickable(true);
            optionButton3.setClickable(true);
        }
    }

    void afterOptionAnswered() {
        // Waits 1.2 s so the answer's colour and marks stay visible before the game moves on.
        new Handler().postDelayed(new ProceedToNextRunnable(this), 1200);
    }

    /* Answers */

    /** A right answer in any sub-game; the listen board and the learn choices score themselves. */
    void onCorrectAnswer() {
        // The sound and frame flash come first; the counters follow.
        showCorrect();
        recordAnswerResult(true);
        if (gameMode.equals("listen")) {
            listenPromptLeft.setVisibility(View.VISIBLE);
            listenPromptRight.setVisibility(View.VISIBLE);
            listenWordText.setVisibility(View.VISIBLE);
            stopHintTimer();
            // The word stays on the board for two seconds before the next step.
            new Handler().postDelayed(new ProceedToNextRunnable(this), 2000);
        } else if (gameMode.equals("chinese")) {
            answered = true;
            new Handler().postDelayed(new ProceedToNextRunnable(this), 1000);
        } else if (gameMode.equals("popquiz")) {
            answered = true;
            // Only the learn game scores the quiz; updateScore animates the shown score from the
            // old value to the new one.
            if (mode == 0) {
                score += 100;
                updateScore(score - 100, score);
            }
        } else if (gameMode.equals("speak")) {
            // Every mode adds to speakScore, but only the learn game adds to the score.
            speakScore += 100;
            if (mode == 0) {
                score += 100;
                updateScore(score - 100, score);
            }
            new Handler().postDelayed(new ProceedToNextRunnable(this), 1500);
        }
    }

    /** A wrong answer: the word is marked wrong and kept for the word book. */
    void onWrongAnswer() {
        showWrong();
        // The pop quiz of the sentence review records its wrong answers itself.
        if (!(gameMode.equals("popquiz") && mode == 2)) {
            recordAnswerResult(false);
        }
        // Marked for every sub-game, including the sentence-review quiz.
        wrongMarks[currentIndex] = "1";
        if (gameMode.equals("chinese")) {
            answered = true;
            saveWrongAnswer();
            // A timed-out countdown goes on through onCountdownTimeout.
            if (!countdownText.getText().toString().equals("0")) {
                new Handler().postDelayed(new ProceedToNextRunnable(this), 1500);
            }
        } else if (gameMode.equals("popquiz")) {
            answered = true;
            saveWrongAnswer();
        } else if (gameMode.equals("listen") && !wrongWords.contains(wordEnglish)) {
            saveWrongAnswer();
        }
    }

    void recordAnswerResult(boolean correct) {
        if (correct) {
            rightCount++;
        } else {
            // A wrong result also marks the word for the ✗ in the result dialog.
            wrongCount++;
            reviewMarks[currentIndex] = "1";
        }
    }

    /**
     * Keeps the word in the wrong list, in prefs wrongWords, and for a signed-in user on the
     * server (addWrongWord.php, form userID, wrongWord).
     */
    void saveWrongAnswer() {
        if (gameMode.equals("chinese")) {
            // Counted before the repeat check, so repeated meaning misses on one word all count.
            wrongChineseCount++;
        }
        // A word already stored this game is not saved or sent again.
        if (wrongWords.contains(wordEnglish)) {
            return;
        }
        wrongWords.add(wordEnglish);
        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
        String stored = pref.getString("wrongWords", "");
        boolean present = false;
        // The stored list is semicolon-separated and compared ignoring case, so a word saved in an
        // earlier game is not added twice.
        for (String w : stored.split(";")) {
            if (w.trim().equalsIgnoreCase(wordEnglish)) present = true;
        }
        if (!present) {
            // For example, "make" followed by "take" is stored as "make;take".
            pref.edit().putString("wrongWords", stored.length() > 0 ? stored + ";" + wordEnglish : wordEnglish).apply();
        }
        String id = pref.getString("id", "");
        // A non-empty stored id stands for a signed-in user; without one, or without a network,
        // the word is kept only locally.
        if (id.length() > 0 && MainApplication.isNetworkAvailable(this)) {
            RequestBody formBody = new FormBody.Builder().add("userID", id).add("wrongWord", wordEnglish).build();
            try {
                Request request = new Request.Builder().url(MainApplication.stringFromJNI() + "addWrongWord.php").post(formBody).build();
                new OkHttpClient().newCall(request).enqueue(new IdResponseCheckCallback(this));
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Bad server url: " + e.getMessage());
            }
        }
    }

    /** Right-answer feedback: the sound and a flash of the frame. */
    void showCorrect() {
        // Plays at full volume on both channels, priority 0, no loop, normal speed.
        soundPool.play(soundCorrectId, 1, 1, 0, 0, 1);
        flashFrame(getResources().getColor(R.color.wm_juniper), new HeaderColorListener(this), new FooterColorListener(this), new SideColorListener(this));
    }

    void showWrong() {
        soundPool.play(soundWrongId, 1, 1, 0, 0, 1);
        flashFrame(Color.RED, new WrongHeaderColorListener(this), new WrongFooterColorListener(this), new WrongSideColorListener(this));
    }

    /**
     * One animator per frame part (header, footer, side), each fading from the feedback colour
     * back to the mode's base colour over 700 ms.
     */
    private void flashFrame(int color, ValueAnimator.AnimatorUpdateListener... listeners) {
        for (ValueAnimator.AnimatorUpdateListener listener : listeners) {
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), color, baseColor());
            animator.setDuration(700);
            animator.addUpdateListener(listener);
            animator.start();
        }
    }

    void updateScore(int from, int to) {
        // The count starts 300 ms later, after the feedback flash has begun.
        new Handler().postDelayed(new DelayedTextUpdateRunnable(this, from, to, scoreText), 300);
    }

    /**
     * Counts the text from one value to the other over one second.
     */
    void animateNumber(int from, int to, TextView textView) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new TextAnimatorUpdater(this, textView));
        valueAnimator.start();
    }

    /* Voice */

    @Override
    public void onInit(int status) {
        // A failed init leaves ttsReady false, so speak keeps storing texts and speakText returns
        // ERROR.
        if (status == TextToSpeech.SUCCESS) {
            ttsReady = true;
            if (pendingSpeech != null) {
                // Text asked for before the engine was ready is spoken now.
                speak(pendingSpeech);
                pendingSpeech = null;
            }
        }
    }

    /** "english" says the word, "chinese" its meaning. */
    void playVoice(String kind) {
        if (kind.equals("chinese")) {
            // The meaning is spoken only on the read card and only when the reply has filled it
            // in.
            if (meanings[currentIndex].length() > 0 && gameMode.equals("read")) {
                speakText(meanings[currentIndex], Locale.TAIWAN, 1f, "chinese");
            }
        } else {
            speak(wordEnglish);
        }
    }

    void speak(String text) {
        // Before init only the last text is kept; earlier ones are lost.
        if (!ttsReady) {
            pendingSpeech = text;
            return;
        }
        // The word is read at 0.7 speed, with the text itself as the utterance id.
        speakText(text, Locale.US, 0.7f, text);
    }

    private int speakText(String text, Locale locale, float rate, String utteranceId) {
        // Returns ERROR without an engine or for empty text; speakNextSentence uses that result to
        // move on by a timer instead.
        if (tts == null || !ttsReady || text.length() == 0) {
            return TextToSpeech.ERROR;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
        // Language and rate are set on every call, because the word, the meaning and the sentences
        // use different ones on the same engine.
        tts.setLanguage(locale);
        tts.setSpeechRate(rate);
        // QUEUE_FLUSH cuts off whatever is being spoken.
        return tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
    }

    /* Recognizer */

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // rms runs from about -2 to 10 dB; the wave view takes a recorder-like amplitude.
        maxAmplitude = Math.max(0, rmsdB) * 1000;
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        // An error counts as nothing heard.
        resultWords.clear();
        onRecognitionEnded();
    }

    @Override
    public void onResults(Bundle results) {
        resultWords.clear();
        ArrayList<String> data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (data != null) {
            for (String candidate : data) {
                // Blank candidates are dropped and the rest are trimmed.
                if (candidate.trim().length() > 0) resultWords.add(candidate.trim());
            }
        }
        onRecognitionEnded();
    }

    /** The recognizer has answered: a recording still running is stopped, which judges it. */
    private void onRecognitionEnded() {
        listeningEnded = true;
        maxAmplitude = 0;
        // If the recording button is still on, clicking it stops the recording; otherwise the
        // answer is judged right away.
        if (recordButton.isSelected()) {
            recordButton.performClick();
        } else {
            checkSpeakAnswer();
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 is the request code of the microphone permission.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Listening starts only if the learner has not stopped the recording while the
                // permission was asked.
                if (recordButton.isSelected()) {
                    listeningEnded = false;
                    speechRecognizer.startListening(recognizerIntent);
                }
            } else {
                Toast.makeText(this, R.string.message_permissions_record_audio, Toast.LENGTH_LONG).show();
            }
        }
    }

    /** Posts the amplitude to the wave view and returns how long the post took. */
    long measureFrameTime() {
        // runOnUiThread runs the update at once on the UI thread and only posts it from any other
        // thread, so the measured time depends on the caller's thread.
        long start = System.currentTimeMillis();
        runOnUiThread(new AmplitudeUpdateRunnable(this));
        return System.currentTimeMillis() - start;
    }

    /* Timers */

    boolean limitApplies() {
        // The limit applies only without a purchase, before the game ends, and while the game did
        // not start with no time left.
        return isPurchased.equals("false") && !limitDisabled && callTime == 0;
    }

    void startLimitTimer() {
        // A second start while running would post limitRunnable twice, and the clock would run
        // double.
        if (isTimerRunning) {
            return;
        }
        isTimerRunning = true;
        timerHandler.post(limitRunnable);
    }

    void stopLimitTimer() {
        isTimerRunning = false;
        timerHandler.removeCallbacks(limitRunnable);
    }

    /** Stores the free time left, so it carries over to the next game today. */
    private void saveLimit() {
        // Only a running clock has used time to store. For example, 420000 ms less 65000 ms used
        // leaves 355000 ms.
        if (isTimerRunning) {
            stopLimitTimer();
            limitSeconds = Math.max(0, limitSeconds - usedSeconds);
            usedSeconds = 0;
            // commit writes at once, so the next game today reads the new value.
            getSharedPreferences("pref", MODE_PRIVATE).edit().putString("limitSeconds", String.valueOf(limitSeconds)).commit();
        }
    }

    /** The free time is used up: the limit dialog offers a purchase or the way back. */
    void showTimeUp() {
        // At most one limit dialog is shown at a time.
        if (limitDialog != null && limitDialog.isShowing()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.dialog_game_limit, null);
        Button purchaseButton = view.findViewById(R.id.btn_limit_purchase);
        Button lessonButton = view.findViewById(R.id.btn_limit_lesson);
        dialog.setView(view);
        purchaseButton.setOnClickListener(new OpenPurchaseClickListener(this));
        lessonButton.setOnClickListener(new OpenLessonClickListener(this));
        dialog.setOnDismissListener(new PurchaseDismissListener(this));
        dialog.setOnCancelListener(new PurchaseCancelListener(this));
        dialog.setOnShowListener(new LimitShowListener(this, dialog));
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new ImmersiveUiDialogListener(this, dialog));
        // Not cancelable: the dialog's two buttons are the only way out.
        dialog.setCancelable(false);
        limitDialog = dialog;
        showDialog(dialog);
    }

    private void showDialog(AlertDialog dialog) {
        // Unfocusable until shown, so the bars do not come back before the flags apply.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
        dialog.show();
        // The background is set after show, when the window's decor exists.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        // 280 dp at density 3.0 gives 840 px.
        params.width = (int) (dialogWidthDp * displayMetrics.density);
        dialog.getWindow().setAttributes(params);
    }

    /** Restarts the hint clock and, in the timed review, the five-second countdown. */
    void resetQuestionTimer() {
        stopHintTimer();
        hintElapsedMillis = 0;
        timerRunning = true;
        // The hint runnable first runs one second after the question is shown.
        timerHandler.postDelayed(hintRunnable, 1000);
        // Unlocks the answer controls only while the question is still open; the review also
        // restarts its countdown.
        if (gameMode.equals("chinese") && !answered) {
            firstChoiceButton.setClickable(true);
            secondChoiceButton.setClickable(true);
            if (mode != 0) {
                startCountdown();
            }
        } else if (gameMode.equals("listen") && !answered) {
            listenView.touchEnabled = true;
        }
    }

    private void stopHintTimer() {
        timerRunning = false;
        timerHandler.removeCallbacks(hintRunnable);
    }

    /** Freezes the question on screen: clocks and voice stop. */
    void pauseRound() {
        // Stops the sentence auto-play too, so the fallback timers read no further.
        stopHintTimer();
        stopCountdown();
        autoPlaySentence = false;
        if (tts != null) {
            tts.stop();
        }
    }

    /** Takes every answer control out of reach until the sub-game resumes. */
    void lockControls() {
        firstChoiceButton.setClickable(false);
        secondChoiceButton.setClickable(false);
        optionButton0.setClickable(false);
        optionButton1.setClickable(false);
        optionButton2.setClickable(false);
        optionButton3.setClickable(false);
        listenView.touchEnabled = false;
        // The tiles are hidden and redo is disabled as well, so no answer can be given while
        // locked.
        answerView.setVisibility(View.INVISIBLE);
        redoButton.setEnabled(false);
    }

    /* Finish */

    /** Saves the lesson's progress and the game's score, then shows the result. */
    void onDelayedFinish() {
        // Set first, so limitApplies stays false and onResume does not restart the clock on the
        // result screen.
        limitDisabled = true;
        saveLimit();
        // For example, two of three words spoken right gives 200 / 3 = 66.
        proRate = speakCount > 0 ? speakScore / speakCount : 200;
        senRate = mode == 0 && writeCount > 0 ? senRate * 100 / writeCount : 200;
        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Keys of course 0 have no suffix; courses 1 to 4 use "2" to "5".
        String suffix = course == 0 ? "" : String.valueOf(course + 1);
        // Only a learn game that is not a replay moves the progress; the reviews count how often
        // they were played.
        if (mode == 0 && !isReplay) {
            saveProgress(editor, suffix);
        } else if (mode == 1 || mode == 2) {
            String key = (mode == 1 ? "wordReviewCount" : "senReviewCount") + suffix;
            int count;
            try {
                count = Integer.valueOf(pref.getString(key, "0"));
            } catch (NumberFormatException e) {
                count = 0;
            }
            editor.putString(key, String.valueOf(count + 1));
        }
        // Written at once, because sendScore reads the stored progress right after.
        editor.commit();
        sendScore(pref.getString("id", ""));
        soundPool.play(soundEndingId, 1, 1, 0, 0, 1);
        // The result dialog follows 300 ms after the ending sound starts.
        new Handler().postDelayed(new FinishDelayedRunnable(this), 300);
    }

    /**
     * The passed lesson moves the course's first unpassed lesson on: the next column, the next
     * row after column 9, the next map after row 14 (the game then returns to the stage), and the
     * course list after the last map.
     */
    private void saveProgress(SharedPreferences.Editor editor, String suffix) {
        Pair<Integer, Integer> passed = new Pair<>(spotNumber, unitNumber);
        int row = passed.first;
        // For example, row 3 column 9 becomes row 4 column 0 ("4:0"); row 14 column 9 becomes row
        // 0 of the next map.
        int column = passed.second + 1;
        int mapsPassed = mapNumber;
        if (column > 9) {
            column = 0;
            row++;
        }
        if (row > 14) {
            row = 0;
            mapsPassed++;
            returnToStage = true;
            // The last map is capped at the course's map count and marks the whole course as
            // passed.
            if (mapsPassed >= mapsInCourse) {
                mapsPassed = mapsInCourse;
                returnToCourse = true;
                isClassAllPassed = true;
            }
            // The lesson screen is sent back to the new map, or to the last map once the course is
            // done.
            mapNum = Math.min(mapsPassed, mapsInCourse - 1);
        }
        Pair<Integer, Integer> nextLesson = new Pair<>(row, column);
        // Stored as "row:column" under the course's key.
        editor.putString("gamePassed" + suffix, nextLesson.first + ":" + nextLesson.second);
        editor.putString("mapPassed" + suffix, String.valueOf(mapsPassed));
        switch (course) {
            case 0: MainApplication.gamePassed = nextLesson; MainApplication.mapPassed = mapsPassed; break;
            case 1: MainApplication.gamePassed2 = nextLesson; MainApplication.mapPassed2 = mapsPassed; break;
            case 2: MainApplication.gamePassed3 = nextLesson; MainApplication.mapPassed3 = mapsPassed; break;
            case 3: MainApplication.gamePassed4 = nextLesson; MainApplication.mapPassed4 = mapsPassed; break;
            default: MainApplication.gamePassed5 = nextLesson; MainApplication.mapPassed5 = mapsPassed;
        }
    }

    /**
     * For a signed-in user: POST updateScore.php, form userID, score, wrongWordsCount, proRate,
     * senRate, and course/gamePassed/mapPassed/wordReviewCount/senReviewCount of this course as
     * stored now.
     */
    private void sendScore(String id) {
        // Nothing is sent without a signed-in id or without a network.
        if (id.length() == 0 || !MainApplication.isNetworkAvailable(this)) {
            return;
        }
        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
        String suffix = course == 0 ? "" : String.valueOf(course + 1);
        // The progress and review counts are read from the prefs just written by onDelayedFinish.
        RequestBody formBody = new FormBody.Builder()
                .add("userID", id)
                .add("score", String.valueOf(score))
                .add("wrongWordsCount", String.valueOf(wrongChineseCount))
                .add("proRate", String.valueOf(proRate))
                .add("senRate", String.valueOf(senRate))
                .add("course", String.valueOf(course))
                .add("gamePassed", pref.getString("gamePassed" + suffix, "0:0"))
                .add("mapPassed", pref.getString("mapPassed" + suffix, "0"))
                .add("wordReviewCount", pref.getString("wordReviewCount" + suffix, "0"))
                .add("senReviewCount", pref.getString("senReviewCount" + suffix, "0"))
                .build();
        try {
            Request request = new Request.Builder().url(MainApplication.stringFromJNI() + "updateScore.php").post(formBody).build();
            new OkHttpClient().newCall(request).enqueue(new IdResponseCallback(this));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Bad server url: " + e.getMessage());
        }
    }

    /** The result dialog: score, right and wrong answers, and the way on. */
    void finishGame() {
        // No dialog is shown if the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.dialog_game_result, null);
        TextView resultScore = view.findViewById(R.id.tv_result_score);
        TextView resultRight = view.findViewById(R.id.tv_result_right);
        TextView resultWrong = view.findViewById(R.id.tv_result_wrong);
        TextView resultWords = view.findViewById(R.id.tv_result_words);
        Button continueButton = view.findViewById(R.id.btn_result_continue);
        resultRight.setText(String.valueOf(rightCount));
        resultWrong.setText(String.valueOf(wrongCount));
        StringBuilder learned = new StringBuilder();
        for (int i = 0; i < words.size(); i++) {
            if (learned.length() > 0) learned.append("  ");
            // Each word is followed by ✗ if it had a recorded wrong result, otherwise by ✓.
            learned.append(words.get(i)).append(reviewMarks[i].equals("1") ? "✗" : "✓");
        }
        resultWords.setText(learned.toString());
        // The score counts up from 0 in the dialog.
        animateNumber(0, score, resultScore);
        dialog.setView(view);
        continueButton.setOnClickListener(new ContinueClickListener(this));
        dialog.setOnDismissListener(new ActivityDismissListener(this));
        dialog.setOnCancelListener(new ActivityCancelListener(this));
        dialog.setOnShowListener(new WindowShowListener(this, dialog));
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new ResultImmersiveUiListener(this, dialog));
        dialog.setCancelable(false);
        showDialog(dialog);
    }

    /** Back asks before leaving the game for the lesson screen. */
    @Override
    public void onBackPressed() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.dialog_exit, null);
        Button exitButton = view.findViewById(R.id.btn_exit_confirm);
        Button cancelButton = view.findViewById(R.id.btn_exit_cancel);
        dialog.setView(view);
        // Confirming leaves the game for the lesson screen; cancel closes the dialog.
        exitButton.setOnClickListener(new LessonStartClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.setOnDismissListener(new GameDismissListener(this));
        dialog.setOnCancelListener(new GameCancelListener(this));
        dialog.setOnShowListener(new DialogShowWindowListener(this, dialog));
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(this, dialog));
        showDialog(dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
        // A new loop thread starts on every resume; isRunning is set first, so the loop sees it
        // true.
        new Thread(new TimerLoopRunnable(this)).start();
        // onPause stops the board, so it is started again if the listen game is on screen.
        if (gameMode.equals("listen") && !surfaceRunning) {
            surfaceRunning = true;
            listenView.start();
        }
        // Back from the purchase screen: a purchase closes the limit dialog, whose listeners
        // resume the game.
        if (limitDialog != null && limitDialog.isShowing()
                && getSharedPreferences("pref", MODE_PRIVATE).getString("isPurchased", "false").equals("true")) {
            limitDialog.dismiss();
            limitTimerView.setVisibility(View.GONE);
            startLayout.setVisibility(View.GONE);
            if (stepIndex < 0) {
                startGame();
            }
        } else if (stepIndex >= 0 && !gameFinished && limitApplies() && (limitDialog == null || !limitDialog.isShowing())) {
            startLimitTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
        stopListenSurface();
        // Stores the free time used so far; after the game has ended the limit no longer applies.
        if (!gameFinished) {
            saveLimit();
        }
        if (tts != null) {
            tts.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is static, so it is cancelled here, or it could keep running after the screen
        // is gone.
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        stopHintTimer();
        stopCountdown();
        stopLimitTimer();
        if (tts != null) {
            // shutdown releases the speech engine; stop alone only ends the current speech.
            tts.stop();
            tts.shutdown();
        }
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }
}
