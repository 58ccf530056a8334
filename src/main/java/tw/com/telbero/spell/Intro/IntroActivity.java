/*
 * Runs a four-step guided introduction and then a 21-question vocabulary test inside one activity.
 * Steps 1 to 3 swap which views are visible and attach chained view animations to listener
 * objects, and stepNumber records the current step. Step 3 speaks the word "hi" through
 * text-to-speech and checks speech recognition results for that same word, showing a check or a
 * cross. Step 4 shows a spinning globe and a begin-test button. In the test, showQuestion puts a
 * word's two candidate meanings on randomly ordered buttons and advances testSequence, and
 * scoreAnswer, which reads that advanced count, tallies three seven-word groups. After the 21st
 * answer it picks a level label, saves a flag and shows a result dialog.
 */
package tw.com.telbero.spell.Intro;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import tw.com.telbero.spell.BaseActivity;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.Game.SpeakIndicatorView;
import tw.com.telbero.spell.Game.SpeakWaveDrawView;
import tw.com.telbero.spell.Game.SpeakWaveThread;
import tw.com.telbero.spell.ExitConfirmListener;

/**
 * Serves as both the text-to-speech init callback and the speech recognition listener, so onInit
 * and every recognizer callback below run against this activity's fields.
 */
public class IntroActivity extends BaseActivity implements TextToSpeech.OnInitListener, RecognitionListener {
    static String TAG = "TAG_IntroActivity";

    IntroConnectDotsSurfaceView connectDotsView;
    ImageButton skipButton;
    Button nextButton;
    TextView answerText;
    Button beginTestButton; //開始測驗鈕
    View coverView;

    TextView step1Text;
    TextView step2EndText; //第2張文字檔
    TextView step3Text; //第3張文字檔
    TextView speakAnswerText; //辨識結果文字標
    TextView speakPromptText; //提示文字標
    TextView testPleaseText;
    TextView testTopText;  //測驗題上方文字
    TextView testNumberText;

    ImageView worldView; //地球
    ImageView volumeView;  //音量圖示
    ImageView stepIndicatorView;
    ImageView speakerView;
    ImageView volumeBlockView;
    ImageView blueArrowView;
    ImageView blueCirclePointView;
    ImageView blueFingerView;
    ImageButton speakButton; //麥克風


    Button testLeftButton; //測驗題左選項
    Button testRightButton; //測驗題右選項
    ImageView testSignLeftView;
    ImageView testSignRightView;

    TextView testWordText;  //測驗單字文字

    AnimationDrawable volumeAnimation;
    SpeakWaveDrawView speakWaveView;
    SpeakIndicatorView speakIndicatorView;

    /**
     * Pixel offsets for the finger slide, set in onCreate from the screen size: on a 1080x1920
     * screen, 1080 * 0.41 truncates to 442 and 1920 * 0.05 * -1 gives -96, so the finger moves
     * right and up.
     */
    int translateEndX;
    int translateEndY;
    /**
     * Set by showQuestion to the side holding the first meaning of the pair: 0 when it went on the
     * left button, 1 when it went on the right.
     */
    int correctSide;
    /**
     * The three group counters only grow, in scoreAnswer, and are summed into the final score once
     * testSequence reaches 21.
     */
    int group1Correct;
    int group2Correct;
    int group3Correct;
    /**
     * Whole-number percentage of 21, truncated by the int cast in scoreAnswer.
     */
    int scorePercent;

    /**
     * Point at one of the group arrays chosen by showQuestion. wordIndex is the 0 to 6 position
     * inside that group.
     */
    String currentWords[];
    String currentMeanings[];
    int wordIndex;

    TextToSpeech tts;
    /**
     * Index of the next question, from 0 up to 21. showQuestion displays testSequence + 1 and then
     * adds one, so scoreAnswer always sees the count of questions already shown.
     */
    int testSequence;
    SpeechRecognizer speechRecognizer;
    /**
     * Only assigned in scoreAnswer when the 21st answer arrives.
     */
    String resultLevel;
    Intent recognizerIntent;
    DisplayMetrics displayMetrics;
    SpeakWaveThread waveController; //音浪控制
    /**
     * onBeginningOfSpeech stamps the start and onEndOfSpeech subtracts it, so speechDurationMillis
     * holds the length of the last utterance in milliseconds.
     */
    long speechStartTime;
    long speechDurationMillis;
    long recordMillisLeft;
    /**
     * Static, so it belongs to the class rather than one activity instance. onResults and
     * onDestroy cancel it only when it is non-null.
     */
    static CountDownTimer countDownTimer;

    private SoundPool soundPool; //音效池
    /**
     * Being final with a constant initializer makes this a compile-time constant, which is what
     * allows it to serve as a case label in onRequestPermissionsResult.
     */
    private final int recordAudioRequestCode = 1001;
    /**
     * Seeded from nanoTime. Its only use is the 0-or-1 pick that orders the two answer buttons.
     */
    Random random = new Random(System.nanoTime());
    int stepNumber = 1; //引導第1/2/3/4張圖的流程
    /**
     * onResults shows the retry prompt when this is 1, and the final message plus the step-4
     * runnable when it is 2.
     */
    int attemptCount = 0; //單字辨識嘗試計數
    /**
     * Word i of each group pairs with meaning i of the matching meanings array. All six arrays
     * hold seven entries, which showQuestion relies on when it maps sequence 0 to 20 onto a group
     * and an index 0 to 6.
     */
    String group1Words[] = new String[] {"male","concert","desert","bottom","quite","temperature","bucket"};
    String group2Words[] = new String[] {"principal","lack","museum","swallow","diet","domestic","employee"};
    String group3Words[] = new String[] {"paraphrase","sufficient","complement","tendency","consequence","equivalent","trauma"};

    /**
     * Each entry holds two options separated by a comma. split(",") keeps the space after the
     * comma, so "沙漠, 甜點" yields "沙漠" and " 甜點".
     */
    String group1Meanings[] = new String[] {"男性的, 女性的","演唱會, 關心","沙漠, 甜點","底部, 按鈕","相當地, 安靜的","溫度, 脾氣","桶子, 美元"};
    String group2Meanings[] = new String[] {"校長, 原則","缺乏, 湖泊","博物館, 音樂會","吞嚥, 麻雀","飲食, 死亡","家庭的, 民主的","雇員, 雇主"};
    String group3Meanings[] = new String[] {"改述, 段落","足夠的, 有效的","使增色, 讚美","傾向, 溫柔","後果, 一連串","相等的, 裝備","心理創傷, 腫瘤"};

    int idleTicks = 0;
    /**
     * Both dialogs use this width in dp, converted with the screen density. At density 3.0 it
     * becomes 780 px.
     */
    int dialogWidthDp = 260;
    float heightDp;
    float widthDp;
    long pollIntervalMillis = 50;
    float waveAmplitude = 2000;
    /**
     * Set true by onReadyForSpeech and cleared after any error or result, so it is true only while
     * a recognition session is open.
     */
    boolean speechReady = false;
    /**
     * Sound ids stay -1 unless the matching asset loads in onCreate. If openFd throws partway, the
     * ids after that point keep -1.
     */
    private int soundCorrectId = -1;
    private int soundWrongId = -1;
    private int soundEndingId = -1;
    private int soundStreamId = -1;
    /**
     * Volatile, so the false that onDestroy writes is visible to any other thread that reads it.
     */
    volatile boolean isRunning = true;
    /**
     * speakPhrase speaks nothing while this is empty, which is the state until showSpeakPrompt
     * sets it to "hi".
     */
    private String pronounceText = "";

    /**
     * Fades step1Text in over 1400 ms. REVERSE with one repeat then plays it back out over another
     * 1400 ms, so the whole cycle lasts 2800 ms before IntroFadeInListener gets the end callback.
     */
    private void fadeInStep1Text() { //第1張文字淡入
        AlphaAnimation step1TextAlphaIn = new AlphaAnimation(0, 1);
        step1TextAlphaIn.setDuration(1400);
        // Fill-after keeps the last frame. Because the repeat runs in reverse, that frame is alpha
        // 0, so the text stays hidden once the cycle ends.
        step1TextAlphaIn.setFillAfter(true);
        step1TextAlphaIn.setFillEnabled(true);
        step1TextAlphaIn.setRepeatMode(Animation.REVERSE); //播放淡入淡出
        step1TextAlphaIn.setRepeatCount(1); //循環1次
        step1Text.setAnimation(step1TextAlphaIn);
        step1TextAlphaIn.setAnimationListener(new IntroFadeInListener(this));
        step1TextAlphaIn.start();
    }

    /**
     * answerText slides 100 px up while fading out over 300 ms. In parallel, step2EndText plays a
     * 2800 ms fade in and out whose end is reported to FadeOutAnimationListener.
     */
    private void animateStep2ToStep3() { //第2張到第3張引導

        // Passing true makes both children share the set's interpolator, so the slide and the fade
        // keep the same pacing.
        AnimationSet s = new AnimationSet(true);
        TranslateAnimation t;
        t = new TranslateAnimation(0, 0, 0, -100);
        t.setDuration(300);
        t.setFillAfter(true);
        t.setFillEnabled(true);

        Animation a2 = new AlphaAnimation(1, 0);
        a2.setDuration(300);

        s.addAnimation(a2);
        s.addAnimation(t);

        answerText.setAnimation(s);

        AlphaAnimation step2EndTextAlphaIn = new AlphaAnimation(0, 1);
        step2EndTextAlphaIn.setDuration(1400);
        step2EndTextAlphaIn.setFillAfter(true);
        step2EndTextAlphaIn.setFillEnabled(true);
        step2EndTextAlphaIn.setRepeatMode(Animation.REVERSE); //播放淡入淡出
        step2EndTextAlphaIn.setRepeatCount(1); //循環1次
        step2EndText.setAnimation(step2EndTextAlphaIn);
        step2EndTextAlphaIn.setAnimationListener(new FadeOutAnimationListener(this));
        step2EndTextAlphaIn.start();

    }

    /**
     * Only pointScale is attached here. It grows the blue point from nothing to full size around
     * its centre over 1000 ms. The finger move and arrow blink are built here and handed to
     * SwapViewsAnimationListener, and neither starts in this method.
     */
    final void animateBluePointIn() { //正藍圓點動畫(帶入)

        AlphaAnimation arrowBlink = new AlphaAnimation(0, 1); //淡入
        arrowBlink.setDuration(1400);
        arrowBlink.setFillAfter(true);
        arrowBlink.setFillEnabled(true);
        arrowBlink.setRepeatMode(Animation.REVERSE); //播放淡入淡出
        // With repeat count 2 the blink plays three times (in, out, in), 1400 ms each, for 4200
        // ms, and ends fully visible.
        arrowBlink.setRepeatCount(2); //循環2次

        TranslateAnimation fingerMove;
        // Uses the offsets computed in onCreate, for example 442 px right and 96 px up on a
        // 1080x1920 screen. Its end is reported to HideViewsAnimationListener.
        fingerMove = new TranslateAnimation(0, translateEndX, 0, translateEndY); //移動
        fingerMove.setDuration(1200);
        fingerMove.setFillAfter(true);
        fingerMove.setFillEnabled(true);
        fingerMove.setAnimationListener(new HideViewsAnimationListener(this));

        ScaleAnimation pointScale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pointScale.setDuration(1000);
        pointScale.setFillAfter(true);
        pointScale.setFillEnabled(true);
        blueCirclePointView.setAnimation(pointScale);

        pointScale.setAnimationListener(new SwapViewsAnimationListener(this, fingerMove, arrowBlink));

    }

    /**
     * Slides the volume block 100 px right over 1200 ms and restarts from the left with no end.
     * onStart calls this, so each return to the foreground attaches a fresh copy. enterStep2
     * removes it.
     */
    private void animateVolumeBlock() { //音量動畫
        TranslateAnimation volumeBlockTranslate;
        volumeBlockTranslate = new TranslateAnimation(0, 100, 0, 0);
        volumeBlockTranslate.setDuration(1200);
        volumeBlockTranslate.setFillBefore(true);
        volumeBlockTranslate.setFillEnabled(true);
        volumeBlockTranslate.setRepeatMode(Animation.RESTART);
        volumeBlockTranslate.setRepeatCount(Animation.INFINITE);
        volumeBlockView.setAnimation(volumeBlockTranslate);
    }

    /**
     * Shows the microphone group over the cover, then speaks the same word that onResults later
     * accepts. Both are the literal "hi", so changing one means changing the other.
     */
    final void showSpeakPrompt() { //麥克風元件群淡入
        coverView.setVisibility(View.VISIBLE);
        stepIndicatorView.setVisibility(View.GONE);
        step3Text.setVisibility(View.VISIBLE);
        speakAnswerText.setVisibility(View.VISIBLE);
        speakButton.setVisibility(View.VISIBLE);
        speakPromptText.setVisibility(View.VISIBLE);

        // An AlphaAnimation multiplies the view's own alpha, so alpha is reset to 1 here to let
        // the 800 ms fades reach full opacity.
        speakButton.setAlpha(1);
        speakPromptText.setAlpha(1);

        pronounceText = "hi";
        speakPhrase();

        Animation buttonFadeIn = new AlphaAnimation(0, 1);
        buttonFadeIn.setDuration(800);
        buttonFadeIn.setFillAfter(true);
        buttonFadeIn.setFillEnabled(true);
        speakButton.startAnimation(buttonFadeIn);
        buttonFadeIn.start();

        Animation promptFadeIn = new AlphaAnimation(0, 1);
        promptFadeIn.setDuration(800);
        promptFadeIn.setFillAfter(true);
        promptFadeIn.setFillEnabled(true);
        speakPromptText.startAnimation(promptFadeIn);
        promptFadeIn.start();
    }

    /**
     * Drops the endless spin from startWorldSpin before animateWorldFade attaches its replacement.
     */
    final void stopWorldSpin() { //停止地球旋轉
        worldView.animate().cancel();
        worldView.clearAnimation();
        animateWorldFade();
    }

    /**
     * Rotates from 7200 to 0 degrees in 1000 ms, which is 20 full turns at constant speed, while
     * the globe fades from opaque to transparent over the same second.
     */
    private void animateWorldFade() { //地球快速旋轉並淡出
        RotateAnimation stopAnimate = new RotateAnimation(
                7200, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );

        stopAnimate.setDuration(1000);
        stopAnimate.setInterpolator(new LinearInterpolator());
        stopAnimate.setRepeatCount(0);

        Animation a2 = new AlphaAnimation(1, 0);
        a2.setDuration(1000);

        AnimationSet s = new AnimationSet(true);
        s.addAnimation(a2);
        s.addAnimation(stopAnimate);

        worldView.setAnimation(s);

        // Index 0 is the fade, because it was added first. The listener therefore hangs on the
        // fade, which ends together with the spin since both last 1000 ms.
        s.getAnimations().get(0).setAnimationListener(new ShowControlsListener(this));

    }

    /**
     * Turns the globe once every 14.4 s from 360 down to 0 degrees, which is counter-clockwise.
     * The linear interpolator avoids a slowdown at each restart seam, so the spin looks
     * continuous.
     */
    private void startWorldSpin() { //地球持續旋轉
        RotateAnimation ra = new RotateAnimation(
                360, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );

        ra.setDuration(14400);
        ra.setInterpolator(new LinearInterpolator());
        ra.setRepeatCount(Animation.INFINITE);
        ra.setRepeatMode(Animation.RESTART);
        ra.setStartOffset(0);
        worldView.setAnimation(ra);
        ra.startNow();
    }

    /**
     * On the UI thread runOnUiThread runs AmplitudeUpdater at once. From any other thread it
     * queues it.
     */
    private void postUiUpdate() { //在UI線程執行更新
        runOnUiThread(new AmplitudeUpdater(this));
    }

    /**
     * Returns the elapsed milliseconds around postUiUpdate. Called off the UI thread, this covers
     * only the queuing. Called on it, it includes running AmplitudeUpdater.
     */
    final long measureUiPostTime() { //測量UI更新所需時間
        long startTime = System.currentTimeMillis();
        postUiUpdate();
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Passes the current testSequence to showQuestion, which advances it, so each call shows the
     * next word.
     */
    final void startTestSetup() { //進入測驗模式
        Log.d(TAG, "testSetup()");
        Log.d(TAG, "sequence:" + testSequence);
        showQuestion(testSequence);
    }

    /**
     * Leaves step 1 by stopping the frame animation and the sliding block and hiding their views.
     * It reuses step1Text for the step-2 opening string and replays the same 2800 ms fade.
     */
    public void enterStep2() { //引導第1張到第2張圖
        volumeAnimation.stop();
        // animate().cancel() stops a property animation and clearAnimation() drops the endless
        // TranslateAnimation. The two are separate mechanisms, so both are cleared.
        volumeBlockView.animate().cancel();
        volumeBlockView.clearAnimation();
        coverView.setVisibility(View.GONE);
        step1Text.setText(R.string.tv_intro_step2_begin);
        nextButton.setVisibility(View.GONE);
        speakerView.setVisibility(View.GONE);
        volumeView.setVisibility(View.GONE);
        volumeBlockView.setVisibility(View.GONE);
        stepIndicatorView.setImageResource(R.mipmap.step2_png);
        fadeInStep1Text();
        stepNumber = 2;
    }

    /**
     * stepNumber is set first, before the views change. Each guide image is stopped both ways and
     * then blanked to transparent, so no leftover frame stays drawn after the view is hidden.
     */
    public void enterStep3() { //第2張到第3張圖
        stepNumber = 3;
        blueFingerView.clearAnimation();
        blueFingerView.animate().cancel();
        blueCirclePointView.clearAnimation();
        blueCirclePointView.animate().cancel();
        blueArrowView.clearAnimation();
        blueArrowView.animate().cancel();
        blueFingerView.setImageResource(android.R.color.transparent);
        blueCirclePointView.setImageResource(android.R.color.transparent);
        blueArrowView.setImageResource(android.R.color.transparent);
        blueCirclePointView.setVisibility(View.GONE);
        blueArrowView.setVisibility(View.GONE);
        answerText.setVisibility(View.GONE);
        step2EndText.setVisibility(View.VISIBLE);
        stepIndicatorView.setImageResource(R.mipmap.step3_png);
        animateStep2ToStep3();
    }

    /**
     * Hides the step-3 microphone group together with the wave and indicator views. It then shows
     * the test prompt, the begin-test button and the spinning globe.
     */
    public void enterStep4() { //第3張到第4張圖
        stepNumber = 4;
        speakButton.animate().cancel();
        speakButton.clearAnimation();
        speakPromptText.animate().cancel();
        speakPromptText.clearAnimation();
        speakButton.setVisibility(View.GONE);
        speakPromptText.setVisibility(View.GONE);
        step3Text.setVisibility(View.GONE);
        speakAnswerText.setVisibility(View.GONE);
        speakButton.setVisibility(View.GONE);
        testPleaseText.setVisibility(View.VISIBLE);
        beginTestButton.setVisibility(View.VISIBLE);
        worldView.setVisibility(View.VISIBLE);
        startWorldSpin();
        speakWaveView.setVisibility(View.GONE);
        speakIndicatorView.setVisibility(View.GONE);
    }

    /**
     * Plays at full left and right volume, priority 0, no loop, normal rate. The same arguments
     * are used for the ending and wrong sounds.
     */
    public void playCorrectSound() {
        soundPool.play(soundCorrectId, 1, 1, 0, 0, 1);
    }

    public void playEndingSound() {
        soundPool.play(soundEndingId, 1, 1, 0, 0, 1);
    }

    public void playWrongSound() {
        soundPool.play(soundWrongId, 1, 1, 0, 0, 1);
    }

    /**
     * Returns -1 without speaking when pronounceText is empty. Otherwise it stops current speech,
     * sets US English at 0.7 speed and returns the result of speak. QUEUE_FLUSH drops anything
     * still queued.
     */
    public int speakPhrase() {
        int result = -1;
        if (pronounceText.length() > 0) {
            Log.d(TAG, "pronounce():" + System.nanoTime());
            tts.stop();
            HashMap<String, String> params = new HashMap<>();
            // The utterance id is the spoken text itself, so UtteranceListener receives "hi" as
            // the id for the step-3 prompt.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, pronounceText);
            params.put(TextToSpeech.Engine.KEY_FEATURE_NETWORK_SYNTHESIS, "false");
            tts.setLanguage(Locale.US);
            tts.setSpeechRate(.7f);
            result = tts.speak(pronounceText, TextToSpeech.QUEUE_FLUSH, params);
        }
        return result;
    }

    /**
     * super is not called, so pressing back alone never finishes the activity. The exit dialog's
     * buttons decide what happens instead.
     */
    @Override
    public void onBackPressed() {

        //離開確認對話框
        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        LayoutInflater inflater = LayoutInflater.from(dialog.getContext());

        View view = inflater.inflate(R.layout.dialog_exit, null);

        Button exitButton = view.findViewById(R.id.btn_exit_confirm);//離開按鈕

        Button cancelButton = view.findViewById(R.id.btn_exit_cancel);//取消按鈕

        dialog.setView(view); //設定
        exitButton.setOnClickListener(new ExitConfirmListener(this, dialog));
        cancelButton.setOnClickListener(new ExitCancelClickListener(this, dialog));
        dialog.setOnDismissListener(new DismissDialogListener(this));
        dialog.setOnCancelListener(new DialogCancelDismissListener(this, dialog));

        // Keeping the dialog unfocusable while it shows stops the system bars from reappearing
        // before the UI flags are applied.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);  //對話框視窗設為不可取得焦點
        // Immersive flags go on the dialog's decor view before show, so the dialog opens with the
        // system bars already hidden.
        dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());

        dialog.setOnShowListener(new DialogShowFlagsListener(this, dialog));
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiKeepHiddenListener(this, dialog));
        // Back presses and touches outside the dialog do not close it.
        dialog.setCancelable(false); //不能按空白處離開
        dialog.show();

        // Applied after show. Together with the fixed width set below, this lets the inflated
        // layout supply the visible shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //對話框透明

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        // For example, 260 dp at density 2.0 gives 520 px.
        int dialogWidth = (int) (dialogWidthDp * displayMetrics.density);
        params.width = dialogWidth;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Paired with onEndOfSpeech to measure how long the user spoke.
     */
    @Override
    public void onBeginningOfSpeech() {
        speechStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Engine setup is asynchronous. onInit runs later with the status and is the first point
        // where speakPhrase can succeed.
        tts = new TextToSpeech(this, this);
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(this);
        // The recognizer asks for US English free-form speech and up to 20 candidates, which
        // onResults then scans one by one.
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.US.toString());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 20);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false);
        tts.setOnUtteranceProgressListener(new UtteranceListener(this)); //設置語音報讀事件監聽器
        // SoundPool.Builder needs API 21. Older devices use the constructor with the same 5-stream
        // limit on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(5)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }

        // SoundPool.load returns an id straight away, but decoding finishes in the background, so
        // a play call made very soon after may stay silent.
        try {
            AssetManager mgr = this.getAssets();
            AssetFileDescriptor descriptor = mgr.openFd("correct.wav");
            soundCorrectId = soundPool.load(descriptor, 0);
            descriptor.close();
            descriptor = mgr.openFd("wrong30.mp3");
            soundWrongId = soundPool.load(descriptor, 0);
            descriptor.close();
            descriptor = mgr.openFd("ending30.mp3");
            soundEndingId = soundPool.load(descriptor, 0);
            descriptor.close();
        } catch (IOException e) {
            Log.e("error", "failed to load sound files");
        }

        // Also derives the screen size in dp. For example, 1920 px high at density 3.0 gives 640
        // dp.
        displayMetrics = getResources().getDisplayMetrics();
        translateEndX = (int) (displayMetrics.widthPixels * 0.41); //x軸移動距離
        translateEndY = (int) (displayMetrics.heightPixels * 0.05 * -1); //y軸移動距離
        heightDp = displayMetrics.heightPixels / displayMetrics.density;
        widthDp = displayMetrics.widthPixels / displayMetrics.density;

        connectDotsView = findViewById(R.id.introConnectDotsSurfaceView);

        //覆蓋層
        coverView = findViewById(R.id.vw_cover_surfaceview);

        //第1張圖文字
        step1Text = findViewById(R.id.tv_intro_step1_step2Begin);

        //第2張圖文字
        step2EndText = findViewById(R.id.tv_intro_step2_end);

        //第3張文字
        step3Text = findViewById(R.id.tv_intro_step3);

        //引導圖
        stepIndicatorView = findViewById(R.id.iv_step_indicator);

        //喇叭圖示
        speakerView = findViewById(R.id.iv_speaker);

        //音浪圖示
        volumeView = findViewById(R.id.iv_volume);

        //音量元件
        volumeBlockView = findViewById(R.id.iv_volume_block);

        //下一步按鈕
        nextButton = findViewById(R.id.btn_intro_next);

        //藍色箭頭
        blueArrowView = findViewById(R.id.iv_blue_arrow);

        //正藍色圓點
        blueCirclePointView = findViewById(R.id.iv_blue_point);

        //藍色手指
        blueFingerView = findViewById(R.id.iv_blue_finger);

        //辨識結果文字
        answerText = findViewById(R.id.tv_answer);

        //第3張文字
        step3Text = findViewById(R.id.tv_intro_step3);

        //麥克風按鈕
        speakButton = findViewById(R.id.ib_speak_recognizer);

        //辨識到的文字
        speakAnswerText = findViewById(R.id.tv_speak_answer);

        //提示文字
        speakPromptText = findViewById(R.id.tv_speak_prompt);

        //準備好測驗文字
        testPleaseText = findViewById(R.id.tv_test_please);

        //開始測驗鈕
        beginTestButton = findViewById(R.id.btn_begin_test);

        //地球圖
        worldView = findViewById(R.id.iv_world);

        //測驗左選項按鈕
        testLeftButton = findViewById(R.id.btn_test_left);

        //測驗右選項按鈕
        testRightButton = findViewById(R.id.btn_test_right);

        //測驗左選項標示
        testSignLeftView = findViewById(R.id.iv_test_sign_left);

        //測驗右選項標示
        testSignRightView = findViewById(R.id.iv_test_sign_right);

        //測驗單字大粗文字
        testWordText = findViewById(R.id.tv_test_word);

        //測驗單字上文字
        testTopText = findViewById(R.id.tv_test_top);

        //測驗單字下文字 1/21 2/21 ...21/21
        testNumberText = findViewById(R.id.tv_test_number);

        //音浪繪圖
        speakWaveView = findViewById(R.id.dv_speak);

        //麥克風指示圖
        speakIndicatorView = findViewById(R.id.vw_speakIndicator);

        //跳過按鈕
        skipButton = findViewById(R.id.ib_skip);
        skipButton.setOnClickListener(new SaveIntroWatchedClickListener(this));

        // The wave thread starts here and runs for the whole activity, until onDestroy.
        waveController = new SpeakWaveThread(30, speakWaveView, this);
        waveController.start();
        new Thread(new FrameDelayRunnable(this)).start();




        // Every view for steps 2 to 4 and for the test starts hidden, so only the step-1 speaker,
        // volume and next controls show at launch.
        blueArrowView.setVisibility(View.GONE);
        blueCirclePointView.setVisibility(View.GONE);
        blueFingerView.setVisibility(View.GONE);
        answerText.setVisibility(View.GONE);
        step2EndText.setVisibility(View.GONE);
        step3Text.setVisibility(View.GONE);
        speakButton.setVisibility(View.GONE);
        speakAnswerText.setVisibility(View.GONE);
        speakPromptText.setVisibility(View.GONE);
        testPleaseText.setVisibility(View.GONE);
        beginTestButton.setVisibility(View.GONE);
        worldView.setVisibility(View.GONE);
        testLeftButton.setVisibility(View.GONE);
        testRightButton.setVisibility(View.GONE);
        testSignLeftView.setVisibility(View.GONE);
        testSignRightView.setVisibility(View.GONE);
        testWordText.setVisibility(View.GONE);
        testTopText.setVisibility(View.GONE);
        testNumberText.setVisibility(View.GONE);

        volumeView.setBackgroundResource(R.drawable.animation_volume);
        // The frame animation is read back from the background that was just set, so the order of
        // these two lines matters.
        volumeAnimation = (AnimationDrawable)volumeView.getBackground();
        volumeAnimation.start();
        coverView.setOnTouchListener(new ConsumeTouchListener(this));
        nextButton.setOnClickListener(new IntroNextClickListener(this));
        beginTestButton.setOnClickListener(new BeginTestClickListener(this));
        speakButton.setOnClickListener(new RecordButtonClickListener(this));
        testLeftButton.setOnClickListener(new LeftChoiceClickListener(this));
        testRightButton.setOnClickListener(new RightChoiceClickListener(this));



    }

    /**
     * Stops each resource before super. tts is null-checked, while the others were all created
     * unconditionally in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        waveController.interrupt();
        isRunning = false;
        speechRecognizer.destroy();
        soundPool.release();

        super.onDestroy();
    }

    @Override
    public void onEndOfSpeech() {
        speechDurationMillis = System.currentTimeMillis() - speechStartTime;
    }

    /**
     * Any error ends the session, so speechReady is cleared whatever the code is.
     */
    @Override
    public void onError(int errorCode) {
        if ((errorCode == SpeechRecognizer.ERROR_NO_MATCH) && speechReady) {
            long duration = speechDurationMillis;
        }
        speechReady = false;
    }

    /**
     * Speaks whatever pronounceText holds once the engine is ready. On a fresh launch it is still
     * empty, so nothing is spoken.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            speakPhrase();
        }
    }

    /**
     * Each non-empty candidate triggers a cancel of the recognizer. The log line fires only when
     * the tenth non-empty candidate is reached.
     */
    @Override
    public void onPartialResults(Bundle results) {
        ArrayList<String> data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        int count = 0;
        for (String acceptString : data) {
            if (acceptString.isEmpty())
                continue;
            count++;
            if (count == 10) {
                Log.i(TAG, "onPartialResults() EXECUTE");
            }

            speechRecognizer.cancel();
        }
    }

    /**
     * Stops the connect-dots drawing thread while hidden. onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        connectDotsView.stopThread();
    }

    @Override
    public void onReadyForSpeech(Bundle p1) {
        speechReady = true;
    }

    /**
     * Only request code 1001 is handled. A grant starts listening with the intent from onCreate, a
     * denial shows a toast, and any other code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case recordAudioRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    speechRecognizer.startListening(recognizerIntent);
                } else {
                    Toast.makeText(this, "Permissions Denied to record audio", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Cancels the countdown first, then looks for "hi" among the candidates. A match shows a check
     * and moves on after 800 ms; a miss shows a cross plus the top candidate.
     */
    @Override
    public void onResults(Bundle results) {
        if (countDownTimer != null)
            countDownTimer.cancel();
        // The no-argument Handler binds to the looper of the thread running this callback, so the
        // delayed runnables run on that same thread.
        final Handler handler = new Handler();

        ArrayList<String> data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        StringBuilder acceptAnswers = new StringBuilder();
        if (data.size() > 0) {   //有辨識到字
            for (String stringData : data) {           //逐一驗證是否有答案詞
                // The match ignores case and surrounding spaces, so " Hi " matches but "hi there"
                // does not. Every matching candidate is appended untrimmed, so matches "hi" and
                // "Hi" display as "hiHi".
                if (stringData.trim().toLowerCase().equals("hi".trim().toLowerCase())) {
                    speakButton.setImageResource(R.mipmap.record_check);
                    speakPromptText.setText(getString(R.string.tv_speak_prompt_correct));
                    acceptAnswers.append(stringData);
                }
            }
            if (acceptAnswers.toString().length() > 0) {   //有辨識到答案詞
                //顯示辨識到的答案詞
                speakAnswerText.setText(acceptAnswers.toString());
                speakIndicatorView.setVisibility(View.GONE); //隱藏麥克風指示
                speakWaveView.setVisibility(View.GONE); //隱藏音浪

                // After 800 ms, CorrectAnswerStep4Runnable moves the flow on from the correct
                // answer.
                handler.postDelayed(new CorrectAnswerStep4Runnable(this), 800);
            } else if (acceptAnswers.toString().length() == 0) { //有辨識結果但非答案詞
                speakIndicatorView.setVisibility(View.GONE);
                speakWaveView.setVisibility(View.GONE);
                speakButton.setImageResource(R.mipmap.record_cross); //顯示錯
                if (attemptCount == 1) { //第1次辨識未正確
                    speakPromptText.setText(getString(R.string.tv_intro_try_again)); //嘗試再來一次
                    new Handler().postDelayed(new RetrySpeakRunnable(this), 1500); //1.5秒後執行
                } else if (attemptCount == 2) { //第2次辨識也沒答案詞
                    speakPromptText.setText(getString(R.string.tv_intro_oops));
                }
                // The first candidate is the recognizer's top guess, and it is shown so the user
                // sees what was heard.
                acceptAnswers.append(data.get(0));
                speakAnswerText.setText(acceptAnswers.toString()); //顯示辨識結果
            }
        }

        // This check sits outside the data.size() branch. On the second attempt the runnable is
        // therefore queued even with no candidates, and alongside CorrectAnswerStep4Runnable when
        // the word matched.
        if (attemptCount == 2) { //第2次辨識
            handler.postDelayed(new LastAttemptStep4Runnable(this), 800);
        }

        speechReady = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        connectDotsView.startThread();
    }

    /**
     * Reattaches the sliding volume block each time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        animateVolumeBlock();
    }

    /**
     * The RecognitionListener interface requires this callback and the two below, and all three
     * are left empty.
     */
    @Override
    public void onRmsChanged(float rmsdB) {

    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }

    /**
     * Maps sequence to a group and an index. For example, 9 picks group 2, index 2, "museum",
     * split into "博物館" and " 音樂會". When sequence is 21 or more, only the buttons are reset. The
     * counter text and the increment use the field testSequence, not the parameter.
     */
    void showQuestion(int sequence)
    {
        // Hides the previous right and wrong marks and re-enables both buttons before the new word
        // appears.
        testSignLeftView.setVisibility(View.INVISIBLE);
        testSignRightView.setVisibility(View.INVISIBLE);
        testLeftButton.setClickable(true);
        testRightButton.setClickable(true);

        if (sequence < 21 ) { //確認題目標號
            if (sequence < 7 ) {     //得知測驗階段(21單字分7/7/7組)
                currentWords = group1Words;
                currentMeanings = group1Meanings;
                wordIndex = sequence;
            } else if (sequence >= 7 && sequence < 14) {
                currentWords = group2Words;
                currentMeanings = group2Meanings;
                wordIndex = sequence - 7;
            } else if (sequence >= 14) {
                currentWords = group3Words;
                currentMeanings = group3Meanings;
                wordIndex = sequence - 14;
            }
            String word = currentWords[wordIndex];
            String meaning = currentMeanings[wordIndex];
            String[] answer = meaning.split(",");
            // A 0 puts meaning[0] left and meaning[1] right, with correctSide 0. A 1 puts
            // meaning[1] left and leaves sequenceRight at 0, so meaning[0] goes right and
            // correctSide is 1.
            int sequenceLeft = random.nextInt(2);
            int sequenceRight = 0;

            if (sequenceLeft == 0) {
                sequenceRight = 1;
                correctSide = 0;
            } else {
                correctSide = 1;
            }

            testWordText.setText(word);
            testLeftButton.setText(answer[sequenceLeft]);
            testRightButton.setText(answer[sequenceRight]);
            Log.d(TAG, "sequence 1:" + testSequence);
            testNumberText.setText((testSequence + 1) + "/21");
            testSequence += 1;
            Log.d(TAG, "sequence 2:" + testSequence);
        }
    }



    /**
     * Counts an int from initialValue to finalValue over 1500 ms. AnimatedTextUpdater receives
     * each frame, and ValueAnimator's default accelerate-decelerate timing makes the count slow
     * down near the end.
     */
    public void animateScore(int initialValue, int finalValue, TextView textview) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new AnimatedTextUpdater(this, textview));
        valueAnimator.start();
    }

    /**
     * By the time this runs, showQuestion has already advanced testSequence. So 21 means all 21
     * questions have been shown, and the group tests use the advanced count: 1 to 7 is group 1.
     */
    void scoreAnswer(boolean isCorrect)
    {
        // The advanced count sets the group boundaries: 1 to 7 is group 1, 8 to 14 is group 2 and
        // 15 to 21 is group 3.
        if (isCorrect) {
            if (testSequence <= 7) {
                group1Correct += 1;
            } else if (testSequence > 7 && testSequence <= 14) {
                group2Correct += 1;
            } else if (testSequence > 14) {
                group3Correct += 1;
            }
        }
        // A perfect 21 takes the first label. Otherwise group 1 needs at least 5 and group 2 at
        // least 4 for the middle label, and group 3 at least 5 as well upgrades it. For example,
        // 6/5/3 gives the middle label and 6/3/7 gives the beginner label.
        if (testSequence == 21) {
            if (group1Correct + group2Correct + group3Correct == 21) {
                resultLevel = "雅思IELTS";
            } else if (group1Correct >= 5) {
                if (group2Correct >= 4) {
                    resultLevel = "英檢中級";
                    if (group3Correct >= 5) {
                        resultLevel = "多益滿分";
                    }
                } else {
                    resultLevel = "英檢初級";
                }
            } else {
                resultLevel = "英檢初級";
            }

            testSignLeftView.setVisibility(View.INVISIBLE);
            testSignRightView.setVisibility(View.INVISIBLE);
            testLeftButton.setVisibility(View.INVISIBLE);
            testRightButton.setVisibility(View.INVISIBLE);
            testWordText.setVisibility(View.GONE);
            testTopText.setVisibility(View.GONE);
            testNumberText.setVisibility(View.GONE);

            // For example, 17 correct gives 4 wrong and 17 / 21 * 100 = 80.95, which truncates to
            // 80.
            int correctCount = group1Correct + group2Correct + group3Correct;
            int wrongCount = 21 - correctCount;
            scorePercent = (int) (((double) correctCount / 21) * 100);

            // commit writes synchronously. The flag is stored as the string "true", not a boolean,
            // under "introWatched" in the "pref" file.
            SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("introWatched", "true");
            editor.commit();

            //測驗結果對話框
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
            View view = inflater.inflate(R.layout.dialog_intro_result, null);

            ConstraintLayout lyt = view.findViewById(R.id.lyt_intro_result);
            //指定想要實做的元件
            TextView suggestedClassTextView = view.findViewById(R.id.tv_suggested_class);
            //指定想要實做的元件
            ImageButton okButton = view.findViewById(R.id.ib_ok);
            //指定想要實做的元件
            TextView correctTextView = view.findViewById(R.id.tv_intro_count_correct);
            //指定想要實做的元件
            TextView wrongTextView = view.findViewById(R.id.tv_intro_count_wrong);
            //指定想要實做的元件
            TextView percentageTextView = view.findViewById(R.id.tv_intro_count_percentage);

            correctTextView.setText(String.valueOf(correctCount));
            wrongTextView.setText(String.valueOf(wrongCount));
            suggestedClassTextView.setText(resultLevel);
            // Attaches a rise-and-fade to the level label. It plays when the dialog first draws
            // the label.
            animateTextIn(suggestedClassTextView);

            dialog.setView(view); //設定
            okButton.setOnClickListener(new OpenCourseClickListener(this));
            // The percentage counts up from 0 to scorePercent over 1500 ms while the dialog is
            // showing.
            animateScore(0, scorePercent, percentageTextView);

            dialog.setOnDismissListener(new DialogDismissHandler(this));
            dialog.setOnCancelListener(new DialogCancelHandler(this));
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
            dialog.setOnShowListener(new DialogShowWindowListener(this, dialog));
            dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiRestoreListener(this, dialog));
            dialog.setCancelable(false);
            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            playEndingSound();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            int dialogWidth = (int) (dialogWidthDp * displayMetrics.density);
            params.width = dialogWidth;
            dialog.getWindow().setAttributes(params);


        } else {
            // Not yet the last answer. Both buttons stay clickable, and ResetButtonsRunnable runs
            // after 600 ms.
            testLeftButton.setClickable(true);
            testRightButton.setClickable(true);
            new Handler().postDelayed(new ResetButtonsRunnable(this), 600);
        }
    }

    /**
     * Fades the text in while it rises from 100 px below its place, both over 600 ms. setAnimation
     * only attaches the set, so it starts on the view's next draw.
     */
    private void animateTextIn(TextView textView) {
        //文字浮現
        Animation ai = new AlphaAnimation(0, 1);
        Animation tr = new TranslateAnimation(0, 0, 100, 0);
        ai.setDuration(600);
        tr.setDuration(600);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(ai);
        animationSet.addAnimation(tr);
        textView.setAnimation(animationSet);
    }

}
