/*
 * Shows one spelling lesson: a syllable, three example words with the matching letters colored,
 * and a progress bar, inside a course split into maps. onCreate restores the course, map and
 * all-passed flag from the intent or saved state, loads stored progress into MainApplication
 * statics, binds the views, and calls loadLesson before attaching the listeners. loadLesson picks
 * the map's syllable grid and the start position, then reads that row's lesson file. moveLesson
 * steps through a grid of 15 rows by 10 columns and redraws the same way. ApplyLessonRunnable sets
 * rowIndex and columnIndex directly and then calls moveLesson(0).
 */
package tw.com.telbero.spell.Lesson;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.Pair;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import tw.com.telbero.spell.BaseActivity;
import tw.com.telbero.spell.MainApplication;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.Utils.Constants;
import tw.com.telbero.spell.Utils.kprogresshud.ProgressHud;

public class LessonActivity extends BaseActivity {

    static String TAG = "TAG_LessonActivity";

    /**
     * Course chosen by the caller, 0 to 4; any other value leaves mapOffset and the progress
     * fields unchanged in loadLesson.
     */
    int courseIndex;
    /**
     * Global index of the course's first map: 0, 5, 11, 18 or 27. Each offset is the previous one
     * plus the previous course's map count, so the maps cover global indices 0 to 34.
     */
    int mapOffset;
    /**
     * Map index within the course. loadLesson adds mapOffset to it only while choosing
     * syllableSets and then subtracts it again.
     */
    int mapNumber;
    /**
     * Stored count of passed maps for this course; outside review mode it, not mapNumber, names
     * the lesson file.
     */
    int mapPassedCount;
    /**
     * Number of maps in the chosen course: 5, 6, 7, 9 or 8.
     */
    int mapsInCourse;
    int lessonCode;

    /**
     * Course-relative map number used in the lesson resource name; mapOffset is added only around
     * the lookup.
     */
    int rawFileIndex;
    int setIndex;
    int wordIndex;
    /**
     * Position in the 15 x 10 lesson grid, rows 0-14 and columns 0-9; other classes may set these
     * and then call moveLesson(0).
     */
    public int rowIndex;
    public int columnIndex;

    /**
     * When true, the activity starts at the last cell (14, 9) in review mode and reads lessons of
     * mapNumber.
     */
    boolean allPassed;
    boolean isReplay;

    public AlertDialog dialog;
    String[][] syllableSets; // Syllables of the current map, indexed by row and column.
    /**
     * Entries of the current row's lesson file split on ';', three consecutive entries per column.
     */
    String[] lessonLines;
    /**
     * Space-separated parts of each of the three shown words; silent-e coloring sums part lengths
     * to get character offsets.
     */
    ArrayList<String[]> wordParts = new ArrayList<>();

    int currentRow, currentColumn;
    /**
     * Stored row and column of progress for this course, taken from the matching
     * MainApplication.gamePassed pair.
     */
    Pair<Integer,Integer> passedPosition = new Pair<>(0,0);

    int pickerWidthDp = 300;
    int pickerHeightDp = 300;

    TextView descriptionView;
    TextView lessonNumberView;
    TextView syllableView;
    TextView word1View;
    TextView word2View;
    TextView word3View;

    Button startChallengeButton;
    Button startGameButton;
    Button totalLessonButton;
    Button previousLessonButton;
    Button nextLessonButton;

    ImageButton backButton;

    ProgressBar lessonProgress;

    int gameMode;

    public DisplayMetrics displayMetrics;

    @Override
    public void onBackPressed() {
        // Runs the back button's click listener first, then the default back handling.
        backButton.performClick();
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate; mapNumber is course-relative here
        // because loadLesson undoes its offset.
        outState.putInt("courseReceived", courseIndex);
        outState.putInt("mapNumToReceive", mapNumber);
        outState.putBoolean("isClassAllPassed", allPassed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read only on a fresh start; after recreation the saved state gives them back.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Without extras the fields keep their defaults: course 0, map 0, not all passed.
            if(extras != null) {
                courseIndex = extras.getInt("courseReceived");
                mapNumber = extras.getInt("mapNumToReceive");
                allPassed = extras.getBoolean("isClassAllPassed");
            }
        } else {
            courseIndex = savedInstanceState.getInt("courseReceived");
            mapNumber = savedInstanceState.getInt("mapNumToReceive");
            allPassed = savedInstanceState.getBoolean("isClassAllPassed");
        }

        displayMetrics = getResources().getDisplayMetrics();

        // Progress is stored as strings, and missing keys read as "0". Integer.valueOf throws
        // NumberFormatException on a value that is not a whole number.
        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
        MainApplication.mapPassed = Integer.valueOf(pref.getString("mapPassed", "0"));
        MainApplication.mapPassed2 = Integer.valueOf(pref.getString("mapPassed2", "0"));
        MainApplication.mapPassed3 = Integer.valueOf(pref.getString("mapPassed3", "0"));
        MainApplication.mapPassed4 = Integer.valueOf(pref.getString("mapPassed4", "0"));
        MainApplication.mapPassed5 = Integer.valueOf(pref.getString("mapPassed5", "0"));

        // Each gamePassed value holds two colon-separated integers, row then column; for example,
        // "3:7" becomes Pair(3, 7).
        String[] gamePassed = pref.getString("gamePassed", "0:0").split(":");
        String[] gamePassed2 = pref.getString("gamePassed2", "0:0").split(":");
        String[] gamePassed3 = pref.getString("gamePassed3", "0:0").split(":");
        String[] gamePassed4 = pref.getString("gamePassed4", "0:0").split(":");
        String[] gamePassed5 = pref.getString("gamePassed5", "0:0").split(":");
        MainApplication.gamePassed = new Pair<>(Integer.valueOf(gamePassed[0]), Integer.valueOf(gamePassed[1]));
        MainApplication.gamePassed2 = new Pair<>(Integer.valueOf(gamePassed2[0]), Integer.valueOf(gamePassed2[1]));
        MainApplication.gamePassed3 = new Pair<>(Integer.valueOf(gamePassed3[0]), Integer.valueOf(gamePassed3[1]));
        MainApplication.gamePassed4 = new Pair<>(Integer.valueOf(gamePassed4[0]), Integer.valueOf(gamePassed4[1]));
        MainApplication.gamePassed5 = new Pair<>(Integer.valueOf(gamePassed5[0]), Integer.valueOf(gamePassed5[1]));

        setContentView(R.layout.activity_lesson);

        // Views are looked up after setContentView, and loadLesson writes to all of them, so it
        // must come after this block.
        descriptionView = findViewById(R.id.tv_word_card_description);
        lessonNumberView = findViewById(R.id.tv_lesson);
        syllableView = findViewById(R.id.tv_syllable);
        word1View = findViewById(R.id.tv_word1);
        word2View = findViewById(R.id.tv_word2);
        word3View = findViewById(R.id.tv_word3);

        startChallengeButton = findViewById(R.id.btn_start_challenge);
        startGameButton = findViewById(R.id.btn_start_game);
        totalLessonButton = findViewById(R.id.btn_total_lesson);
        previousLessonButton = findViewById(R.id.btn_previous_lesson);
        nextLessonButton = findViewById(R.id.btn_next_lesson);

        backButton = findViewById(R.id.ib_back_stage);

        lessonProgress = findViewById(R.id.prgb_lesson);

        // The word and syllable views pick among preset dp sizes from resources to fit their
        // bounds.
        int[] sizesLargeWords = getResources().getIntArray(R.array.autosize_text_sizes_lesson_word123);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(word1View, sizesLargeWords, TypedValue.COMPLEX_UNIT_DIP);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(word2View, sizesLargeWords, TypedValue.COMPLEX_UNIT_DIP);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(word3View, sizesLargeWords, TypedValue.COMPLEX_UNIT_DIP);
        int[] sizesSyllable = getResources().getIntArray(R.array.autosize_text_sizes_lesson_word_syllable);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(syllableView, sizesSyllable, TypedValue.COMPLEX_UNIT_DIP);

        initLesson();

        // Each listener receives this activity; their behavior is defined in their own classes.
        View.OnClickListener stageButtonListener = new StageButtonListener(this);
        View.OnClickListener startGameButtonListener = new LearnButtonListener(this);
        View.OnClickListener startChallengeButtonListener = new ChallengeClickListener(this);
        View.OnClickListener previousLessonButtonListener = new PreviousLessonListener(this);
        View.OnClickListener nextLessonButtonListener = new NextLessonListener(this);
        View.OnClickListener totalLessonButtonListener = new LessonPickerClickListener(this);
        backButton.setOnClickListener(stageButtonListener);
        startGameButton.setOnClickListener(startGameButtonListener);
        startChallengeButton.setOnClickListener(startChallengeButtonListener);
        previousLessonButton.setOnClickListener(previousLessonButtonListener);
        nextLessonButton.setOnClickListener(nextLessonButtonListener);
        totalLessonButton.setOnClickListener(totalLessonButtonListener);
    }

    private void initLesson() {
        loadLesson();
    }

    /**
     * Builds the first lesson shown. The course picks the offset and progress, the global map
     * picks the syllable grid, and allPassed picks the start cell. The row's file is then read,
     * and the three words are drawn with highlights.
     */
    private void loadLesson() {
        // Labels default to the new-words texts; review mode overrides them below.
        startGameButton.setText(R.string.btn_listen_new_word);
        descriptionView.setText(R.string.tv_lesson_label_new_words);
        descriptionView.setTextColor(getResources().getColor(R.color.wm_white));

        switch (courseIndex) {
            case 0:
                passedPosition = MainApplication.gamePassed;
                mapPassedCount = MainApplication.mapPassed;
                mapOffset = 0;
                mapsInCourse = 5;
                break;
            case 1:
                passedPosition = MainApplication.gamePassed2;
                mapPassedCount = MainApplication.mapPassed2;
                mapOffset = 5;
                mapsInCourse = 6;
                break;
            case 2:
                passedPosition = MainApplication.gamePassed3;
                mapPassedCount = MainApplication.mapPassed3;
                mapOffset = 11;
                mapsInCourse = 7;
                break;
            case 3:
                passedPosition = MainApplication.gamePassed4;
                mapPassedCount = MainApplication.mapPassed4;
                mapOffset = 18;
                mapsInCourse = 9;
                break;
            case 4:
                passedPosition = MainApplication.gamePassed5;
                mapPassedCount = MainApplication.mapPassed5;
                mapOffset = 27;
                mapsInCourse = 8;
                break;
            default:
        }

        // Shifts to the global map index. For example, course 1 map 2 gives 5 + 2 = 7, which
        // selects Constants.map8SyllableSets.
        mapNumber += mapOffset;
        switch (mapNumber) {
            case 0:
                syllableSets = Constants.map1SyllableSets;
                break;
            case 1:
                syllableSets = Constants.map2SyllableSets;
                break;
            case 2:
                syllableSets = Constants.map3SyllableSets;
                break;
            case 3:
                syllableSets = Constants.map4SyllableSets;
                break;
            case 4:
                syllableSets = Constants.map5SyllableSets;
                break;
            case 5:
                syllableSets = Constants.map6SyllableSets;
                break;
            case 6:
                syllableSets = Constants.map7SyllableSets;
                break;
            case 7:
                syllableSets = Constants.map8SyllableSets;
                break;
            case 8:
                syllableSets = Constants.map9SyllableSets;
                break;
            case 9:
                syllableSets = Constants.map10SyllableSets;
                break;
            case 10:
                syllableSets = Constants.map11SyllableSets;
                break;
            case 11:
                syllableSets = Constants.map12SyllableSets;
                break;
            case 12:
                syllableSets = Constants.map13SyllableSets;
                break;
            case 13:
                syllableSets = Constants.map14SyllableSets;
                break;
            case 14:
                syllableSets = Constants.map15SyllableSets;
                break;
            case 15:
                syllableSets = Constants.map16SyllableSets;
                break;
            case 16:
                syllableSets = Constants.map17SyllableSets;
                break;
            case 17:
                syllableSets = Constants.map18SyllableSets;
                break;
            case 18:
                syllableSets = Constants.map19SyllableSets;
                break;
            case 19:
                syllableSets = Constants.map20SyllableSets;
                break;
            case 20:
                syllableSets = Constants.map21SyllableSets;
                break;
            case 21:
                syllableSets = Constants.map22SyllableSets;
                break;
            case 22:
                syllableSets = Constants.map23SyllableSets;
                break;
            case 23:
                syllableSets = Constants.map24SyllableSets;
                break;
            case 24:
                syllableSets = Constants.map25SyllableSets;
                break;
            case 25:
                syllableSets = Constants.map26SyllableSets;
                break;
            case 26:
                syllableSets = Constants.map27SyllableSets;
                break;
            case 27:
                syllableSets = Constants.map28SyllableSets;
                break;
            case 28:
                syllableSets = Constants.map29SyllableSets;
                break;
            case 29:
                syllableSets = Constants.map30SyllableSets;
                break;
            case 30:
                syllableSets = Constants.map31SyllableSets;
                break;
            case 31:
                syllableSets = Constants.map32SyllableSets;
                break;
            case 32:
                syllableSets = Constants.map33SyllableSets;
                break;
            case 33:
                syllableSets = Constants.map34SyllableSets;
                break;
            case 34:
                syllableSets = Constants.map35SyllableSets;
                break;
            // An index outside 0 to 34 leaves syllableSets unchanged.
            default:
        }
        // Restores the course-relative value, which onSaveInstanceState saves and moveLesson
        // compares with mapPassedCount.
        mapNumber -= mapOffset;

        int rowPassed = passedPosition.first;
        int columnPassed = passedPosition.second;

        // Review mode starts at the last grid cell and reads the current map's files; otherwise it
        // starts at the stored progress cell and reads map mapPassedCount.
        if (allPassed) {
            rawFileIndex = mapNumber;
            rowIndex = 14;
            columnIndex = 9;

            startGameButton.setText(R.string.btn_lesson_begin_review);
            descriptionView.setText(R.string.tv_lesson_label_review_words);
            descriptionView.setTextColor(getResources().getColor(R.color.wm_rose));
        } else {
            rawFileIndex = mapPassedCount;
            rowIndex = rowPassed;
            columnIndex = columnPassed;
        }


        // Keeps only ASCII letters and underscores, so other characters in the grid entry never
        // reach the display or the search below; for example, "a_e!" becomes "a_e".
        String syllable = syllableSets[rowIndex][columnIndex].replaceAll("[^A-Za-z_]","");
        syllableView.setText(syllable);
        currentRow = rowIndex;
        currentColumn = columnIndex;

        // Scaling thickens the bar; progress is column + 1, so columns 0-9 show 1 to 10.
        lessonProgress.setScaleY(3f);
        lessonProgress.setProgress(columnIndex + 1);

        // For example, row 3, column 4 gives 34.
        lessonCode = rowIndex * 10 + columnIndex;
        setIndex = rowIndex;
        wordIndex = columnIndex;
        // The lesson number shown is the one-based row.
        lessonNumberView.setText(String.valueOf(currentRow + 1));

        rawFileIndex += mapOffset;
        // The name is "t" + (global map + 1) + "_" + (row + 1); course 1, map index 2, row 3 gives
        // t8_4. An unknown name yields id 0, which makes openRawResource throw
        // Resources.NotFoundException.
        int resId = getResources().getIdentifier("t" + String.valueOf(rawFileIndex + 1) + "_" + String.valueOf(currentRow + 1), "raw", getPackageName());
        InputStream is = this.getResources().openRawResource(resId);
        BufferedReader br = new BufferedReader(new InputStreamReader(is));

        // Lines are joined without a separator, so only ';' divides entries, and a line break
        // inside an entry disappears.
        String wholeFile = "";
        String line;
        try {
            while ((line = br.readLine()) != null) {
                wholeFile += line;
            }
            lessonLines = wholeFile.split(";");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        rawFileIndex -= mapOffset;

        // Column c uses entries 3c, 3c+1 and 3c+2; column 2 reads 6, 7 and 8. A file needs 30
        // entries for all ten columns, or indexing throws ArrayIndexOutOfBoundsException.
        String[] firstWordParts = lessonLines[currentColumn * 3].trim().split(" ");
        String[] secondWordParts = lessonLines[currentColumn * 3 + 1].trim().split(" ");
        String[] thirdWordParts = lessonLines[currentColumn * 3 + 2].trim().split(" ");

        // wordParts starts empty and loadLesson runs once from onCreate, so these become entries 0
        // to 2.
        wordParts.add(firstWordParts);
        wordParts.add(secondWordParts);
        wordParts.add(thirdWordParts);

        StringBuilder builder1 = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        StringBuilder builder3 = new StringBuilder();

        // Parts are joined with no separator to form the shown word; parts "m" and "ake" give
        // "make".
        for (String aFirstWordParts : firstWordParts) {
            builder1.append(aFirstWordParts);
        }
        for (String aSecondWordParts : secondWordParts) {
            builder2.append(aSecondWordParts);
        }
        for (String aThirdWordParts : thirdWordParts) {
            builder3.append(aThirdWordParts);
        }

        String firstWord = builder1.toString();
        String secondWord = builder2.toString();
        String thirdWord = builder3.toString();

        ArrayList<String> words = new ArrayList<>();
        words.add(firstWord);
        words.add(secondWord);
        words.add(thirdWord);

        SpannableString spannableString1 = new SpannableString(firstWord);
        SpannableString spannableString2 = new SpannableString(secondWord);
        SpannableString spannableString3 = new SpannableString(thirdWord);

        ArrayList<SpannableString> spannableStrings = new ArrayList<>();
        spannableStrings.add(spannableString1);
        spannableStrings.add(spannableString2);
        spannableStrings.add(spannableString3);

        // Only lowercase vowels count, so a part starting with an uppercase vowel never matches.
        ArrayList<Character> vowels = new ArrayList<>(Arrays.asList('a', 'e', 'i', 'o', 'u'));

        // With an underscore, the first and last characters of a three-character vowel-e part are
        // colored. Without one, the first occurrence of the syllable is colored.
        if (syllable.contains("_")) {
            for (int i = 0; i < wordParts.size(); i++) {

                // The start value, one past the last index, means no match; the loop keeps the
                // last matching part, not the first.
                int offset = wordParts.get(i).length;
                for (int j = 0; j < wordParts.get(i).length; j++) {
                    if (     wordParts.get(i)[j].length()==3
                            && wordParts.get(i)[j].charAt(2)=='e'
                            && vowels.indexOf(wordParts.get(i)[j].charAt(0)) > -1 ) {
                        offset = j;
                    }
                }

                if (offset < wordParts.get(i).length) {
                    // The part's position in the joined word is the sum of earlier part lengths.
                    // For "m" + "ake", silentEStart is 1, so indexes 1 ('a') and 3 ('e') of "make"
                    // are colored.
                    int silentEStart = 0;
                    for (int k = 0; k < offset; k++) {
                        silentEStart += wordParts.get(i)[k].length();
                    }
                    int silentEEnd = silentEStart + 2;
                    spannableStrings.get(i).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wm_anakiwa)), silentEStart, silentEStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStrings.get(i).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wm_anakiwa)), silentEEnd, silentEEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            for (int i = 0; i < words.size(); i++) {

                // Case-insensitive search for the first occurrence; "at" in "Cat" gives start 1
                // and end 3. A word without the syllable stays uncolored.
                int start = words.get(i).toLowerCase().indexOf(syllable.toLowerCase());
                int end = start + syllable.length();

                if (start > -1) {
                    spannableStrings.get(i).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wm_anakiwa)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        syllableView.setText(syllable);
        word1View.setText(spannableStrings.get(0));
        word2View.setText(spannableStrings.get(1));
        word3View.setText(spannableStrings.get(2));
    }

    /**
     * Moves one lesson forward for step > 0 or back for step < 0, in row-major order over the 15 x
     * 10 grid, or stays put for step 0. Only the sign of step matters. It then rereads the row's
     * file and redraws as loadLesson does.
     */
    public void moveLesson(int step) {
        if (step > 0) {
            // Going forward from column 9 wraps to column 0 of the next row; for example, (3, 9)
            // becomes (4, 0).
            if (columnIndex < 9) {
                columnIndex++;
            } else {
                if (rowIndex < 14) {
                    rowIndex++;
                    columnIndex = 0;
                } else {
                    // At (14, 9) the position stays, and a HUD with an animated error image and
                    // the last-lesson label shows for 1000 ms; the lesson is still redrawn below.
                    ImageView loadingView = new ImageView(this);
                    loadingView.setBackgroundResource(R.drawable.error_animation);
                    AnimationDrawable errorAnim = (AnimationDrawable) loadingView.getBackground();
                    errorAnim.start();

                    // The HUD reference is final so the delayed Runnable can capture it.
                    final ProgressHud hud = ProgressHud.create(this);
                    hud.setCustomView(loadingView);
                    hud.setBackgroundColor(Color.WHITE);
                    hud.setLabel(getResources().getString(R.string.error_this_is_last_lesson), Color.BLACK);
                    hud.show();

                    // A Handler built with no arguments uses the calling thread's looper, here the
                    // main thread, so dismiss runs on the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hud.dismiss();
                        }
                    }, 1000);
                }
            }

            // Back at the first unpassed lesson: show it as new words again.
            if (rowIndex == passedPosition.first
                    && columnIndex == passedPosition.second
                    && mapNumber == mapPassedCount) {
                startGameButton.setText(R.string.btn_listen_new_word);
                descriptionView.setText(R.string.tv_lesson_label_new_words);
                descriptionView.setTextColor(getResources().getColor(R.color.wm_white));
            }

        } else if (step == 0) {
        } else { // step < 0

            // Going backward from column 0 wraps to column 9 of the previous row; at (0, 0) the
            // position stays and the first-lesson HUD shows.
            if (columnIndex > 0) {
                columnIndex--;
            } else {
                if (rowIndex > 0) {
                    rowIndex--;
                    columnIndex = 9;
                } else {
                    ImageView loadingView = new ImageView(this);
                    loadingView.setBackgroundResource(R.drawable.error_animation);
                    AnimationDrawable errorAnim = (AnimationDrawable) loadingView.getBackground();
                    errorAnim.start();

                    final ProgressHud hud = ProgressHud.create(this);
                    hud.setCustomView(loadingView);
                    hud.setBackgroundColor(Color.WHITE);
                    hud.setLabel(getResources().getString(R.string.error_this_is_first_lesson), Color.BLACK);
                    hud.show();

                    hideSystemUi();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hud.dismiss();
                        }
                    }, 1000);
                }
            }

        }

        // The steps below repeat loadLesson's drawing; button labels change only in the forward
        // check above, and the bar's scale is left as it was.
        String syllable = syllableSets[rowIndex][columnIndex].replaceAll("[^A-Za-z_]","");
        syllableView.setText(syllable);


        // The file's map follows the mode: the current map in review, the stored progress map
        // otherwise.
        if (allPassed) {
            rawFileIndex = mapNumber;
        } else {
            rawFileIndex = mapPassedCount;
        }
        currentRow = rowIndex;
        currentColumn = columnIndex;

        lessonNumberView.setText(String.valueOf(currentRow + 1));
        lessonProgress.setProgress(columnIndex + 1);

        rawFileIndex += mapOffset;
        // Same naming rule as in loadLesson: "t" + (global map + 1) + "_" + (row + 1).
        int resId = getResources().getIdentifier("t" + String.valueOf(rawFileIndex + 1) + "_" + String.valueOf(currentRow + 1), "raw", getPackageName());
        InputStream is = this.getResources().openRawResource(resId);

        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String wholeFile = "";
        String line;
        try {
            while ((line = br.readLine()) != null) {
                wholeFile += line;
            }
            // Each call rereads the file, even when the row is unchanged.
            lessonLines = wholeFile.split(";");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        rawFileIndex -= mapOffset;

        String[] firstWordParts = lessonLines[currentColumn * 3].trim().split(" ");
        String[] secondWordParts = lessonLines[currentColumn * 3 + 1].trim().split(" ");
        String[] thirdWordParts = lessonLines[currentColumn * 3 + 2].trim().split(" ");

        // Clearing is required: the silent-e loop walks every wordParts entry and indexes
        // spannableStrings, which holds only three.
        wordParts.clear();
        wordParts.add(firstWordParts);
        wordParts.add(secondWordParts);
        wordParts.add(thirdWordParts);

        StringBuilder builder1 = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        StringBuilder builder3 = new StringBuilder();

        for (String aFirstWordParts : firstWordParts) {
            builder1.append(aFirstWordParts);
        }
        for (String aSecondWordParts : secondWordParts) {
            builder2.append(aSecondWordParts);
        }
        for (String aThirdWordParts : thirdWordParts) {
            builder3.append(aThirdWordParts);
        }

        String firstWord = builder1.toString();
        String secondWord = builder2.toString();
        String thirdWord = builder3.toString();

        ArrayList<String> words = new ArrayList<>();
        words.add(firstWord);
        words.add(secondWord);
        words.add(thirdWord);

        SpannableString spannableString1 = new SpannableString(firstWord);
        SpannableString spannableString2 = new SpannableString(secondWord);
        SpannableString spannableString3 = new SpannableString(thirdWord);

        ArrayList<SpannableString> spannableStrings = new ArrayList<>();
        spannableStrings.add(spannableString1);
        spannableStrings.add(spannableString2);
        spannableStrings.add(spannableString3);

        ArrayList<Character> vowels = new ArrayList<>(Arrays.asList('a', 'e', 'i', 'o', 'u'));

        // The same highlight rules as loadLesson apply: vowel and final e for underscore
        // syllables, the first case-insensitive occurrence otherwise.
        if (syllable.contains("_")) {
            for (int i = 0; i < wordParts.size(); i++) {

                int offset = wordParts.get(i).length;
                for (int j = 0; j < wordParts.get(i).length; j++) {
                    if (     wordParts.get(i)[j].length()==3
                            && wordParts.get(i)[j].charAt(2)=='e'
                            && vowels.indexOf(wordParts.get(i)[j].charAt(0)) > -1 ) {
                        offset = j;
                    }
                }

                if (offset < wordParts.get(i).length) {
                    int silentEStart = 0;
                    for (int k = 0; k < offset; k++) {
                        silentEStart += wordParts.get(i)[k].length();
                    }
                    int silentEEnd = silentEStart + 2;
                    spannableStrings.get(i).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wm_anakiwa)), silentEStart, silentEStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStrings.get(i).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wm_anakiwa)), silentEEnd, silentEEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            for (int i = 0; i < words.size(); i++) {

                int start = words.get(i).toLowerCase().indexOf(syllable.toLowerCase());
                int end = start + syllable.length();

                if (start > -1) {
                    spannableStrings.get(i).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wm_anakiwa)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // The syllable text is set a second time with the same value, together with the three
        // colored words.
        syllableView.setText(syllable);
        word1View.setText(spannableStrings.get(0));
        word2View.setText(spannableStrings.get(1));
        word3View.setText(spannableStrings.get(2));
    }

}
