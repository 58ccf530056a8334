/*
 * Runs the course menu screen. It lists five courses in a RecyclerView through CourseAdapter,
 * wires the buttons to small listener classes, and keeps local state in the private
 * SharedPreferences file pref. Android calls onCreate, then onStart, then onResume. onStart copies
 * saved map and game progress into MainApplication's static fields. onResume settles the purchase
 * flag and the daily limit, shows the greeting and the learned-day count, and re-registers the
 * logout listener with fresh values. Pressing back shows a custom exit dialog whose listeners keep
 * calling hideSystemUi.
 */
package tw.com.telbero.spell.Course;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.Pair;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tw.com.telbero.spell.BaseActivity;
import tw.com.telbero.spell.ExitConfirmListener;
import tw.com.telbero.spell.MainApplication;
import tw.com.telbero.spell.R;

public class CourseActivity extends BaseActivity implements CourseAdapter.ItemClickListener {

    static String TAG = "TAG_Course";
    DisplayMetrics displayMetrics;
    Button logoutButton;
    ImageButton loginCourseButton;
    ImageButton infoButton;
    ImageButton chartButton;
    ImageButton shopButton;
    TextView usernameText;
    TextView courseUserText;
    TextView learnedDaysLabel;
    TextView learnedDaysText;
    CourseAdapter coursesAdapter;
    ConstraintLayout rootLayout;

    /**
     * One course per icon; the order here fixes course positions and must match the word counts in
     * CourseAdapter.
     */
    int[] blockTitleIcons = {R.mipmap.block0_title,R.mipmap.block1_title,R.mipmap.block2_title,
            R.mipmap.block3_title,R.mipmap.block4_title};
    /**
     * Width of the exit dialog in dp; onBackPressed multiplies it by displayMetrics.density, so a
     * density of 2.0 gives 520 pixels and 1.5 gives 390.
     */
    int dialogWidthDp = 260;

    /**
     * Builds one CourseItem per title icon, in array order. Positions are not set here;
     * CourseAdapter.onBindViewHolder assigns them.
     */
    private List<CourseItem> createCourseList() {

        List<CourseItem> courses = new ArrayList<>();
        for (int i = 0; i < blockTitleIcons.length; i++)
            courses.add(new CourseItem(blockTitleIcons[i]));

        return courses;

    }

    /**
     * Receives taps on a whole course row, passed on by each view holder; it does nothing, so
     * navigation comes only from the row's own buttons.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Replaces the default back behaviour with an exit dialog. The activity is not finished here;
     * the confirm button's behaviour is left to ExitConfirmListener.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
        // Inflated with a null parent because the view is handed to the dialog through setView.
        View dialogLayout = LayoutInflater.from(exitDialog.getContext()).inflate(R.layout.dialog_exit, null);
        Button confirmButton = (Button) dialogLayout.findViewById(R.id.btn_exit_confirm);
        Button cancelButton = (Button) dialogLayout.findViewById(R.id.btn_exit_cancel);
        exitDialog.setView(dialogLayout);

        confirmButton.setOnClickListener(new ExitConfirmListener(CourseActivity.this, exitDialog));

        cancelButton.setOnClickListener(new ExitCancelListener(CourseActivity.this, exitDialog));

        exitDialog.setOnDismissListener(new ExitDismissListener(CourseActivity.this));

        exitDialog.setOnCancelListener(new ExitDialogCancelListener(CourseActivity.this, exitDialog));

        // Set the dialog to not focusable.
        exitDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // The immersive flags go on the decor view before show(), while the window is still not
        // focusable; ExitDialogShowListener clears that flag once the dialog is on screen.
        exitDialog.getWindow().getDecorView().setSystemUiVisibility(getImmersiveFlags());

        // Together with the visibility listener below, this keeps the dialog in the same immersive
        // state as the screen behind it.
        exitDialog.setOnShowListener(new ExitDialogShowListener(CourseActivity.this, exitDialog));

        // Add the listener for changes in UI visibility.
        exitDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new ExitDialogUiVisibilityListener(CourseActivity.this, exitDialog));

        // Back presses and outside touches do not cancel the dialog, so closing is left to its two
        // buttons.
        exitDialog.setCancelable(false);
        exitDialog.show();

        // Make the dialog transparent.
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Done after show(), with the live attributes copied first so only the width changes.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(exitDialog.getWindow().getAttributes());

        params.width = (int) (dialogWidthDp * displayMetrics.density);
        exitDialog.getWindow().setAttributes(params);
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Looks up the views, wires each button to its listener and fills the course list. Text that
     * depends on preferences is left to onResume, which runs after this on every start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);

        Log.d(TAG,"onCreate()");

        displayMetrics = getResources().getDisplayMetrics();

        rootLayout = (ConstraintLayout) findViewById(R.id.lyt_course);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        usernameText = (TextView) findViewById(R.id.tv_username);
        courseUserText = (TextView) findViewById(R.id.tv_course_user);
        learnedDaysLabel = (TextView) findViewById(R.id.tv_course_lbl_learned_days);
        learnedDaysText = (TextView) findViewById(R.id.tv_course_learned_days);
        loginCourseButton = (ImageButton) findViewById(R.id.btn_login_course);
        infoButton = (ImageButton) findViewById(R.id.btn_info);
        chartButton = (ImageButton) findViewById(R.id.btn_chart);
        shopButton = (ImageButton) findViewById(R.id.btn_shop);

        infoButton.setOnClickListener(new InfoButtonListener(CourseActivity.this));

        // Values read here are captured at creation for the logout listener; onResume takes them again.
        SharedPreferences sharedPref = getSharedPreferences("pref", MODE_PRIVATE);
        // This editor goes to the logout listener, which later clears and rewrites the whole pref
        // file through it.
        SharedPreferences.Editor editor = sharedPref.edit();

        String introWatched = sharedPref.getString("introWatched", "");
        String isRegistered = sharedPref.getString("isRegistered", "");
        String previousDate = sharedPref.getString("previousDate", "");
        String limitSeconds = sharedPref.getString("limitSeconds", "");
        // isPurchased defaults to "false" here, while onResume writes "false" only when the key is
        // missing or empty.
        String isPurchased = sharedPref.getString("isPurchased", "false");

        // A tap on empty space in the screen calls hideSystemUi again.
        rootLayout.setOnClickListener(new CourseActivityClickListener(CourseActivity.this));

        // Values that must survive a logout.
        logoutButton.setOnClickListener(new LogoutClickListener(CourseActivity.this, editor,
                introWatched, isRegistered, previousDate, limitSeconds, isPurchased));

        loginCourseButton.setOnClickListener(new LoginClickListener(CourseActivity.this));

        chartButton.setOnClickListener(new ChartClickListener(CourseActivity.this));

        shopButton.setOnClickListener(new ShopClickListener(CourseActivity.this));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_courses);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this activity as its context; its listeners start activities from it
        // and cast it back to CourseActivity.
        coursesAdapter = new CourseAdapter(this, createCourseList());
        coursesAdapter.setItemClickListener(this);
        recyclerView.setAdapter(coursesAdapter);

        // The greeting text auto-sizes among the preset sizes from resources, in sp, to fit the
        // view.
        int[] sizes = getResources().getIntArray(R.array.autosize_text_sizes_username);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(usernameText, sizes, TypedValue.COMPLEX_UNIT_SP);

    }

    /**
     * Runs on every return to this screen, so preference changes made by other screens are picked
     * up here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        hideSystemUi();

        SharedPreferences sharedPref = getSharedPreferences("pref", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();
        // Read before the default is written. On a first run purchased stays empty, and the
        // free-user text is shown below.
        String purchased = sharedPref.getString("isPurchased","");
        if (purchased.length() <= 0) {
            editor.putString("isPurchased","false");
            editor.commit();
        }

        // Default-locale formats. The stored date must follow the full pattern of df, because it
        // is parsed with df further down.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat dfDay = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String dateString = df.format(date);
        String dateDay = dfDay.format(date);
        // With no stored start date the current time is used, so the count shows 0.
        String learnedStartDate = sharedPref.getString("date", dateString);

        // Reset the daily limit when the day changes.
        String previousDate = sharedPref.getString("previousDate", "");
        // An empty value and a day other than today both store today and reset limitSeconds to
        // "420000". An unchanged day keeps the stored limitSeconds.
        if (previousDate.length() == 0) {
            editor.putString("previousDate", dateDay);
            editor.putString("limitSeconds", "420000");
            editor.commit();
        }
        else {
            if (!previousDate.equals(dateDay)) {
                editor.putString("previousDate", dateDay);
                editor.putString("limitSeconds", "420000");
                editor.commit();
            }
        }

        // Taken again on every resume, after the flag and the daily limit above are settled, so a
        // logout keeps the current values (e.g. a purchase made in the shop since onCreate).
        logoutButton.setOnClickListener(new LogoutClickListener(CourseActivity.this, editor,
                sharedPref.getString("introWatched", ""), sharedPref.getString("isRegistered", ""),
                sharedPref.getString("previousDate", ""), sharedPref.getString("limitSeconds", ""),
                sharedPref.getString("isPurchased", "false")));

        // Only the exact string "true" shows the purchased text; any other value, including the
        // empty one read on a first run, shows the free text.
        if (purchased.equals("true")) {
            courseUserText.setText(R.string.tv_course_user_purchased);
        }
        else
            courseUserText.setText(R.string.tv_course_user_free);

        // A non-empty id counts as logged in. An empty nickname still shows "Hi! ".
        String userId = sharedPref.getString("id","");
        String nickname = sharedPref.getString("nickname","");

        if (userId.length() > 0) {
            usernameText.setText("Hi! "+nickname);
            usernameText.setVisibility(View.VISIBLE);
            loginCourseButton.setVisibility(View.INVISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
        }
        else {
            usernameText.setText(R.string.tv_course_hi_new_student);
            loginCourseButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.INVISIBLE);
        }

        // Whole days since the start date, truncated: 47 hours gives 1, and a start date in the
        // future gives a negative count. A stored date that doesn't match df's pattern throws
        // ParseException, which is only printed, so the text keeps its previous value.
        try {
            Date startDate = df.parse(learnedStartDate);
            long diff = date.getTime() - startDate.getTime();
            long diffDays = TimeUnit.DAYS.convert((diff), TimeUnit.MILLISECONDS);
            learnedDaysText.setText(""+diffDays);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads saved progress for the five courses into MainApplication's static fields before
     * onResume runs. Missing keys fall back to "0" and "0:0".
     */
    @Override
    protected void onStart() {
        super.onStart();

        SharedPreferences sharedPref = getSharedPreferences("pref", MODE_PRIVATE);

        // Values are stored as strings. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException, which nothing here catches.
        MainApplication.mapPassed = Integer.valueOf(sharedPref.getString("mapPassed","0"));
        MainApplication.mapPassed2 = Integer.valueOf(sharedPref.getString("mapPassed2","0"));
        MainApplication.mapPassed3 = Integer.valueOf(sharedPref.getString("mapPassed3","0"));
        MainApplication.mapPassed4 = Integer.valueOf(sharedPref.getString("mapPassed4","0"));
        MainApplication.mapPassed5 = Integer.valueOf(sharedPref.getString("mapPassed5","0"));

        // Each gamePassed value is two integers joined by a colon, so "3:2" becomes the pair (3,
        // 2). A value without a colon splits into one part, and indexing [1] throws.
        String[] subs = sharedPref.getString("gamePassed","0:0").split(":");
        String[] subs2 = sharedPref.getString("gamePassed2","0:0").split(":");
        String[] subs3 = sharedPref.getString("gamePassed3","0:0").split(":");
        String[] subs4 = sharedPref.getString("gamePassed4","0:0").split(":");
        String[] subs5 = sharedPref.getString("gamePassed5","0:0").split(":");

        MainApplication.gamePassed = new Pair<>(Integer.valueOf(subs[0]),Integer.valueOf(subs[1]));
        MainApplication.gamePassed2 = new Pair<>(Integer.valueOf(subs2[0]),Integer.valueOf(subs2[1]));
        MainApplication.gamePassed3 = new Pair<>(Integer.valueOf(subs3[0]),Integer.valueOf(subs3[1]));
        MainApplication.gamePassed4 = new Pair<>(Integer.valueOf(subs4[0]),Integer.valueOf(subs4[1]));
        MainApplication.gamePassed5 = new Pair<>(Integer.valueOf(subs5[0]),Integer.valueOf(subs5[1]));

    }

}
