/*
 * Runs the login and registration screen. It validates the username and password fields and posts
 * login, registration, Facebook registration, score and wrong-word requests with OkHttp, handing
 * each reply to a callback object built with this activity. When the screen opens after a course,
 * the intent carries pending results: score, accuracy rates, wrong words and course played.
 * onCreate loads them, onSaveInstanceState keeps them across recreation, and updateScore and
 * addWrongWords send them later. saveUserModel turns a user JSON reply into SharedPreferences
 * entries and into the static progress values on MainApplication. Requests go out only when
 * MainApplication reports a network; without one a connection-error toast appears instead, and for
 * addWrongWords only when it has words to send.
 */
package tw.com.telbero.spell.Login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import tw.com.telbero.spell.BaseActivity;
import tw.com.telbero.spell.Course.CourseActivity;
import tw.com.telbero.spell.MainApplication;
import tw.com.telbero.spell.ExitConfirmListener;
import tw.com.telbero.spell.Model.UserModel;
import tw.com.telbero.spell.R;

public class LoginActivity extends BaseActivity {

    /**
     * Shared by every saveUserModel call.
     */
    final Gson gson = new Gson();
    static String TAG = "TAG_LoginActivity";
    Button
        loginButton,
        registerButton,
        registerLaterButton;
    LoginButton
        facebookLoginButton;
    EditText
        usernameEditText,
        passwordEditText;
    TextView
        adText1,
        adText2,
        adText3,
        adText4,
        adText5,
        adText6First,
        adText6Second,
        adText7First,
        adText7Second,
        orText;
    ImageView
        iv_launch_logo,
        iv_logo_word,
        iv_login_register_ad1,
        iv_login_register_ad2,
        iv_login_register_ad3;
    ImageButton
        ib_clear_username,
        ib_clear_password;
    CallbackManager
        callbackManager;

    /**
     * fromCourse makes the register-later option visible. toRegisterVc shows the promotional views
     * and makes register() send coursePlayed. Both are read from the intent extras or from the
     * saved state.
     */
    boolean
        fromCourse,
        toRegisterVc;
    /**
     * Pending course results, all starting at 0. Rate values 0 to 3 are mapped to a percentage in
     * onCreate, and any other value is kept. wrongWordsAdded is the progress counter used by
     * addWrongWords.
     */
    int
        coursePlayed,
        scoresToAdd,
        wrongChineseAdded,
        proRateToAdd,
        senRateToAdd,
        wrongWordsAdded = 0;

    DisplayMetrics
        metrics;
    /**
     * Exit dialog width in dp. It is multiplied by metrics.density in onBackPressed to give
     * pixels.
     */
    int
        exitDialogWidth = 260;
    /**
     * Wrong words stored on this device, split from the ';'-joined "wrongWords" preference in
     * onCreate.
     */
    ArrayList<String>
        wrongWordsArray;
    /**
     * Wrong words from the finished course that are still to be posted. It is null when neither
     * the intent nor the saved state has any, and addWrongWords treats null as nothing to send.
     */
    List<String> listWrongWordsToAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The order matters here. The pending values are loaded first, the rate mapping then runs
        // on them, and the views are found before their visibility and listeners are set.
        super.onCreate(savedInstanceState);

        // Extras are read only on first creation; after recreation the saved state gives the flags
        // and pending results back.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras != null) {
                fromCourse = extras.getBoolean("isFromCourse");
                toRegisterVc = extras.getBoolean("toRegisterVc");

                if (toRegisterVc) {
                    // coursePlayed falls back to 99 when the extra is absent. The other counts
                    // fall back to their current value, 0, so a missing extra later sends 0.
                    coursePlayed = extras.getInt("coursePlayed", 99);
                    listWrongWordsToAdd = extras.getStringArrayList("listWrongWordsToAdd");
                    scoresToAdd = extras.getInt("scoresToAdd", scoresToAdd);
                    wrongChineseAdded = extras.getInt("wrongChineseCount", wrongChineseAdded);
                    proRateToAdd = extras.getInt("proRateToAdd", proRateToAdd);
                    senRateToAdd = extras.getInt("senRateToAdd", senRateToAdd);
                }
            }
        } else {
            // Saved values are read without defaults, so an absent key gives false, 0 or null.
            fromCourse = savedInstanceState.getBoolean("isFromCourse");
            toRegisterVc = savedInstanceState.getBoolean("toRegisterVc");
            coursePlayed = savedInstanceState.getInt("coursePlayed");
            listWrongWordsToAdd = savedInstanceState.getStringArrayList("listWrongWordsToAdd");
            scoresToAdd = savedInstanceState.getInt("scoresToAdd");
            wrongChineseAdded = savedInstanceState.getInt("wrongChineseCount");
            proRateToAdd = savedInstanceState.getInt("proRateToAdd");
            senRateToAdd = savedInstanceState.getInt("senRateToAdd");
        }

        setContentView(R.layout.activity_login);
        metrics = getResources().getDisplayMetrics();

        // 正確率轉型
        switch (senRateToAdd) {
            // For example, a count of 2 becomes 66 and 3 becomes 100. A value outside 0 to 3
            // matches no case and stays as it is.
            case 0:
                senRateToAdd = 0;
                break;
            case 1:
                senRateToAdd = 33;
                break;
            case 2:
                senRateToAdd = 66;
                break;
            case 3:
                senRateToAdd = 100;
                break;
        }

        // 正確率轉型
        switch (proRateToAdd) {
            // Same mapping as for senRateToAdd.
            case 0:
                proRateToAdd = 0;
                break;
            case 1:
                proRateToAdd = 33;
                break;
            case 2:
                proRateToAdd = 66;
                break;
            case 3:
                proRateToAdd = 100;
                break;
        }

        SharedPreferences pref = getSharedPreferences("pref",Context.MODE_PRIVATE);
        // getString returns the given "" when the key is absent, so a fresh install also ends up
        // with an empty list.
        if (pref.getString("wrongWords","").length() == 0) {
            wrongWordsArray = new ArrayList<>();
        } else {
            wrongWordsArray = new ArrayList<>(Arrays.asList(pref.getString("wrongWords","").split(";")));
        }

        /* FB Login Setup Start */

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplication());
        // This manager is replaced during the Facebook setup below. The field keeps the later one,
        // which is the one passed to registerCallback and fed in onActivityResult.
        callbackManager = CallbackManager.Factory.create();

        /* FB Login Setup End */

        // Button 初始化
        loginButton = findViewById(R.id.btn_login);
        registerButton = findViewById(R.id.btn_register);
        facebookLoginButton = findViewById(R.id.btn_facebook_native);
        usernameEditText = findViewById(R.id.et_username);
        passwordEditText = findViewById(R.id.et_password);
        registerLaterButton = findViewById(R.id.btn_login_register_later);
        adText1 = findViewById(R.id.tv_login_register_ad_1);
        adText2 = findViewById(R.id.tv_login_register_ad_2);
        adText3 = findViewById(R.id.tv_login_register_ad_3);
        adText4 = findViewById(R.id.tv_login_register_ad_4);
        adText5 = findViewById(R.id.tv_login_register_ad_5);
        adText6First = findViewById(R.id.tv_login_register_ad_6_1);
        adText6Second = findViewById(R.id.tv_login_register_ad_6_2);
        adText7First = findViewById(R.id.tv_login_register_ad_7_1);
        adText7Second = findViewById(R.id.tv_login_register_ad_7_2);
        orText = findViewById(R.id.tv_login_or);
        iv_login_register_ad1 = findViewById(R.id.iv_login_register_ad1);
        iv_login_register_ad2 = findViewById(R.id.iv_login_register_ad2);
        iv_login_register_ad3 = findViewById(R.id.iv_login_register_ad3);
        ib_clear_username = findViewById(R.id.ib_clear_username);
        ib_clear_password = findViewById(R.id.ib_clear_password);

        iv_launch_logo = findViewById(R.id.iv_launch_logo);
        iv_logo_word = findViewById(R.id.iv_logo_word);

        // Black hints are the normal state. Failed validation turns them red, and the key
        // listeners turn them back.
        usernameEditText.setHintTextColor(Color.BLACK);
        passwordEditText.setHintTextColor(Color.BLACK);

        // Both input types replace any set in the layout. The password field's variation masks the
        // typed characters, and neither field offers suggestions.
        usernameEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // The "or" label and the register-later button appear only when the screen is opened from
        // a course.
        if (fromCourse) {
            orText.setVisibility(View.VISIBLE);
            registerLaterButton.setVisibility(View.VISIBLE);
        } else {
            orText.setVisibility(View.GONE);
            registerLaterButton.setVisibility(View.GONE);
        }

        // In the after-course registration case, the launch logo gives way to the logo word image
        // and the promotional texts and images are shown. When the flag is false, these views keep
        // their layout visibility.
        if (toRegisterVc) {
            iv_launch_logo.setVisibility(View.GONE);
            iv_logo_word.setVisibility(View.VISIBLE);
            adText2.setText(R.string.tv_login_register_ad_2);
            iv_login_register_ad1.setVisibility(View.VISIBLE);
            iv_login_register_ad2.setVisibility(View.VISIBLE);
            iv_login_register_ad3.setVisibility(View.VISIBLE);
            adText1.setVisibility(View.VISIBLE);
            adText2.setVisibility(View.VISIBLE);
            adText3.setVisibility(View.VISIBLE);
            adText4.setVisibility(View.VISIBLE);
            adText5.setVisibility(View.VISIBLE);
            adText6First.setVisibility(View.VISIBLE);
            adText6Second.setVisibility(View.VISIBLE);
            adText7First.setVisibility(View.VISIBLE);
            adText7Second.setVisibility(View.VISIBLE);
        }


        // Each listener receives this activity and reaches its package-private views and methods
        // through it.
        registerLaterButton.setOnClickListener(new CourseOpenClick(this));

        loginButton.setOnClickListener(new LoginClickListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));

        // FB login setup
        LoginButton facebookButton = findViewById(R.id.btn_facebook_native);
        // Facebook is asked for the public profile and the email.
        facebookButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        callbackManager = CallbackManager.Factory.create();
        // This is the same LoginButton as facebookLoginButton, found again by its id.
        // FacebookLoginCallback is bound to the manager that onActivityResult feeds.
        facebookButton.registerCallback(callbackManager, new FacebookLoginCallback(this));

        Button fakeFacebookLoginButton = findViewById(R.id.btn_login_facebook);
        // The visible Facebook button forwards its clicks to the SDK LoginButton.
        fakeFacebookLoginButton.setOnClickListener(new FacebookLoginClickListener(this, facebookButton));

        ib_clear_username.setOnClickListener(new ClearUsernameListener(this));
        ib_clear_password.setOnClickListener(new ClearPasswordListener(this));

        // The key and touch listeners reset the error hints as soon as the user types in or
        // touches either field.
        usernameEditText.setOnKeyListener(new UsernameHintColorKeyListener(this));
        passwordEditText.setOnKeyListener(new PasswordHintColorKeyListener(this));

        usernameEditText.setOnTouchListener(new UsernameHintTouchListener(this));
        passwordEditText.setOnTouchListener(new PasswordHintTouchListener(this));
    }

    /**
     * Stores the flags and pending course results under the same keys that onCreate reads from the
     * saved bundle, so a recreated screen can still send them.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isFromCourse", fromCourse);
        outState.putBoolean("toRegisterVc", toRegisterVc);
        outState.putInt("coursePlayed", coursePlayed);
        // The cast holds because the list is only assigned from getStringArrayList, which gives an
        // ArrayList or null.
        outState.putStringArrayList("listWrongWordsToAdd", (ArrayList<String>) listWrongWordsToAdd);
        outState.putInt("scoresToAdd", scoresToAdd);
        outState.putInt("wrongChineseCount", wrongChineseAdded);
        // The rates are already in percent, which the conversion in onCreate leaves as they are.
        outState.putInt("proRateToAdd", proRateToAdd);
        outState.putInt("senRateToAdd", senRateToAdd);
    }

    /**
     * Activity results reach the Facebook callback manager first, so the outcome of a Facebook
     * login arrives at FacebookLoginCallback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does not call super, so pressing Back alone never closes the screen. It shows an exit dialog
     * whose confirm button goes to ExitConfirmListener.
     */
    @Override
    public void onBackPressed() {
        // The dialog is built with create() and a custom view, so the layout's own confirm and
        // cancel buttons drive it.
        final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
        View v = LayoutInflater.from(exitDialog.getContext()).inflate(R.layout.dialog_exit, null);

        Button exitConfirmButton = v.findViewById(R.id.btn_exit_confirm);
        Button exitCancelButton = v.findViewById(R.id.btn_exit_cancel);

        // Exit dialog
        exitDialog.setView(v);

        exitConfirmButton.setOnClickListener(new ExitConfirmListener(this, exitDialog));
        exitCancelButton.setOnClickListener(new DismissAndResetClick(this, exitDialog));
        exitDialog.setOnDismissListener(new ResetOnDismissListener(this));
        exitDialog.setOnCancelListener(new ResetOnCancelListener(this, exitDialog));
        // These settings are applied before show(), so the window opens non-focusable and carries
        // the activity's immersive flags. The show and system-UI listeners handle it from then on.
        exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        exitDialog.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.getImmersiveFlags());
        exitDialog.setOnShowListener(new DialogWindowFlagsListener(this, exitDialog));
        exitDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, exitDialog));
        // Not cancelable, so Back and taps outside leave it open.
        exitDialog.setCancelable(false);
        exitDialog.show();

        // Set dialog desired width
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The width is applied after show(). The current attributes are copied so only the width
        // changes; for example, 260 dp at density 3.0 gives 780 px.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(exitDialog.getWindow().getAttributes());
        layoutParams.width = (int) (exitDialogWidth * metrics.density);
        exitDialog.getWindow().setAttributes(layoutParams);
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }
    /* Function */
    final void fbRegister(String fbid, String nickname, String ava) {

            // Registers through Facebook with an empty username and password, sending the Facebook
            // id, nickname and avatar value. It uses the same register.php endpoint as register(),
            // and SocialLoginCallback receives the reply.
            Log.d(TAG, "fbRegister()");
            if (MainApplication.isNetworkAvailable(this)) {

                OkHttpClient client = new OkHttpClient();
                // Each request URL is the base returned by MainApplication.stringFromJNI()
                // followed by the script name.
                String url = MainApplication.stringFromJNI() + "register.php";

                RequestBody formBody = new FormBody.Builder()
                        .add("username", "")
                        .add("password", "")
                        .add("fbid", fbid)
                        .add("nickname", nickname)
                        .add("coursePlayed", "")
                        .add("ava", ava)
                        .build();

                Request request = new Request.Builder()
                        .url(url)
                        .post(formBody)
                        .build();

                client.newCall(request).enqueue(new SocialLoginCallback(this));
            } else {
                Toast.makeText(this, R.string.error_internet_connection, Toast.LENGTH_SHORT).show();
            }
        }
    /**
     * Checks both fields, then posts the lowercased username and the password to login.php, with
     * LoginCallback handling the reply. A field is valid at five characters or more. An invalid
     * field is emptied and given its default hint, a valid one keeps its text, and both hints turn
     * red. For example, username "Amy" with password "secret1" empties only the username, keeps
     * the password and turns both hints red.
     */
    final void login() {
        if (MainApplication.isNetworkAvailable(this)) {
            if (!usernameEditText.getText().toString().equals("") && usernameEditText.getText().toString().length() >= 5) {
                if (!passwordEditText.getText().toString().equals("") && passwordEditText.getText().toString().length() >= 5) {

                    String username = usernameEditText.getText().toString().toLowerCase();
                    // Only the username is lowercased before sending; the password keeps its case, as at registration.
                    String password = passwordEditText.getText().toString();

                    OkHttpClient client = new OkHttpClient();
                    String url = MainApplication.stringFromJNI() + "login.php";

                    RequestBody formBody = new FormBody.Builder()
                            .add("username", username)
                            .add("password", password)
                            .build();

                    Request request = new Request.Builder()
                            .url(url)
                            .post(formBody)
                            .build();

                    client.newCall(request).enqueue(new LoginCallback(this));

                } else {
                    passwordEditText.setText("");
                    passwordEditText.setHint(R.string.tv_login_hint_password);
                    if (usernameEditText.getText().toString().equals("") || usernameEditText.getText().toString().length() < 5) {
                        usernameEditText.setText("");
                        usernameEditText.setHint(R.string.tv_login_hint_username);
                    }
                    usernameEditText.setHintTextColor(Color.RED);
                    passwordEditText.setHintTextColor(Color.RED);
                }
            } else {
                usernameEditText.setText("");
                usernameEditText.setHint(R.string.tv_login_hint_username);

                if (passwordEditText.getText().toString().equals("") || passwordEditText.getText().toString().length() < 5) {
                    passwordEditText.setText("");
                    passwordEditText.setHint(R.string.tv_login_hint_password);
                }
                usernameEditText.setHintTextColor(Color.RED);
                passwordEditText.setHintTextColor(Color.RED);
            }
        } else {
            Toast.makeText(this, R.string.error_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same field rules as login; the password keeps its case, as at login.
     */
    final void register() {
        if (MainApplication.isNetworkAvailable(this)) {
            if (!usernameEditText.getText().toString().equals("") && usernameEditText.getText().toString().length() >= 5) {
                if (!passwordEditText.getText().toString().equals("") && passwordEditText.getText().toString().length() >= 5) {

                    // The limitSeconds preset and the isRegistered flag are written only on the
                    // first registration attempt that passes validation. This happens before the
                    // request is sent, whatever the server answers. Later calls find isRegistered
                    // set and skip it.
                    SharedPreferences pref = getSharedPreferences("pref",Context.MODE_PRIVATE);
                    if (pref.getString("isRegistered","").length() == 0) {
                        SharedPreferences.Editor edit = pref.edit();
                        edit.putString("limitSeconds","420000");
                        edit.putString("isRegistered","true");
                        edit.commit();
                    }

                    String username = usernameEditText.getText().toString().toLowerCase();
                    String password = passwordEditText.getText().toString();

                    OkHttpClient client = new OkHttpClient();
                    String url = MainApplication.stringFromJNI() + "register.php";

                    RequestBody formBody = null;

                    // Only the after-course registration sends coursePlayed; otherwise the field
                    // is sent as an empty string. In both cases the username is also sent as the
                    // nickname.
                    if (toRegisterVc) {
                        Log.d(TAG, "formBody toRegisterVc:" + toRegisterVc);
                        formBody = new FormBody.Builder()
                                .add("username", username)
                                .add("password", password)
                                .add("fbid", "")
                                .add("nickname", username)
                                .add("coursePlayed", String.valueOf(coursePlayed))
                                .add("ava", "")
                                .build();
                    }
                    else {
                        Log.d(TAG, "formBody toRegisterVc:" + toRegisterVc);
                        formBody = new FormBody.Builder()
                                .add("username", username)
                                .add("password", password)
                                .add("fbid", "")
                                .add("nickname", username)
                                .add("coursePlayed", "")
                                .add("ava", "")
                                .build();
                    }


                    Request request = new Request.Builder()
                            .url(url)
                            .post(formBody)
                            .build();

                    client.newCall(request).enqueue(new RegisterCallback(this));
                } else {
                    passwordEditText.setText("");
                    passwordEditText.setHint(R.string.tv_login_hint_password);
                    if (usernameEditText.getText().toString().equals("") || usernameEditText.getText().toString().length() < 5) {
                        usernameEditText.setText("");
                        usernameEditText.setHint(R.string.tv_login_hint_username);
                    }
                    usernameEditText.setHintTextColor(Color.RED);
                    passwordEditText.setHintTextColor(Color.RED);
                }
            } else {
                usernameEditText.setText("");
                usernameEditText.setHint(R.string.tv_login_hint_username);

                if (passwordEditText.getText().toString().equals("") || passwordEditText.getText().toString().length() < 5) {
                    passwordEditText.setText("");
                    passwordEditText.setHint(R.string.tv_login_hint_password);
                }
                usernameEditText.setHintTextColor(Color.RED);
                passwordEditText.setHintTextColor(Color.RED);
            }
        } else {
            Toast.makeText(this, R.string.error_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Posts the pending course results for the stored user id to updateScore.php, and
     * PendingCourseLoginCallback receives the reply. If the "id" preference is absent, an empty
     * userID is sent.
     */
    final void updateScore(int scoresToAdd, int wrongChineseAdded, int proRateToAdd, int senRateToAdd) {
        if (MainApplication.isNetworkAvailable(this)) {
        SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        String id = pref.getString("id", "");

        OkHttpClient client = new OkHttpClient();
        String url = MainApplication.stringFromJNI() + "updateScore.php";

        // score, proRate and senRate are taken from the activity's fields, not the parameters
        RequestBody formBody = new FormBody.Builder()
                .add("userID", id)
                .add("score", String.valueOf(this.scoresToAdd))
                .add("wrongWordsCount", String.valueOf(wrongChineseAdded))
                .add("proRate", String.valueOf(this.proRateToAdd))
                .add("senRate", String.valueOf(this.senRateToAdd))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new PendingCourseLoginCallback(this));
        } else {
            Toast.makeText(this, R.string.error_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Posts each pending wrong word that the stored "wrongWords" preference does not yet hold, one
     * addWrongWord.php request per word, with AddWrongWordCallback handling each reply. For
     * example, three pending words with two already stored give wrongWordsAdded 2 and one request.
     * With all three stored, CourseActivity opens at once and nothing is posted.
     */
    public void addWrongWords() {
        if (listWrongWordsToAdd != null && listWrongWordsToAdd.size() > 0) {
            if (MainApplication.isNetworkAvailable(this)) {
                SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();

                // This is a snapshot of the preference. Words posted below are not added to it, so
                // a word repeated in listWrongWordsToAdd is posted once for each copy.
                ArrayList<String> serverList = new ArrayList<String>(Arrays.asList(pref.getString("wrongWords", "").split(";")));

                OkHttpClient client = new OkHttpClient();
                String url = MainApplication.stringFromJNI() + "addWrongWord.php";
                String id = pref.getString("id", "");

                // wrongWordsAdded counts the pending words already stored before any is posted,
                // then AddWrongWordCallback counts each reply; the course list opens when all are in.
                for (String s : listWrongWordsToAdd) {
                    if (serverList.contains(s)) {
                        wrongWordsAdded++;
                    }
                }
                if (wrongWordsAdded == listWrongWordsToAdd.size()) {
                    startActivity(new Intent(this, CourseActivity.class));
                }
                for (String s : listWrongWordsToAdd) {
                    if (!serverList.contains(s)) {
                        RequestBody formBody = new FormBody.Builder()
                                .add("userID", id)
                                .add("wrongWord", s)
                                .build();

                        Request request = new Request.Builder()
                                .url(url)
                                .post(formBody)
                                .build();

                        client.newCall(request).enqueue(new AddWrongWordCallback(this));
                    }
                }
            } else {
                Toast.makeText(this, R.string.error_internet_connection, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /* Other Functions */
    void saveUserModel(String gsonString) {
        // Parses the user JSON into a UserModel and copies its fields to the "pref" file under the
        // same key names. Parsing comes before any write, so a caught JsonSyntaxException leaves
        // the stored values as they were.
        try {
            UserModel userModel = gson.fromJson(gsonString, UserModel.class);

            SharedPreferences pref = getSharedPreferences("pref",Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("id",userModel.id);
            edit.putString("username",userModel.username);
            edit.putString("nickname",userModel.nickname);
            edit.putString("fbid",userModel.fbid);
            edit.putString("mapPassed",userModel.mapPassed);
            edit.putString("gamePassed",userModel.gamePassed);
            edit.putString("mapPassed2",userModel.mapPassed2);
            edit.putString("gamePassed2",userModel.gamePassed2);
            edit.putString("mapPassed3",userModel.mapPassed3);
            edit.putString("gamePassed3",userModel.gamePassed3);
            edit.putString("mapPassed4",userModel.mapPassed4);
            edit.putString("gamePassed4",userModel.gamePassed4);
            edit.putString("mapPassed5",userModel.mapPassed5);
            edit.putString("gamePassed5",userModel.gamePassed5);
            edit.putString("myWords",userModel.myWords);
            edit.putString("wrongWords",userModel.wrongWords);
            edit.putString("ava",userModel.ava);
            edit.putString("score",userModel.score);
            edit.putString("wrongChinese",userModel.wrongChinese);
            edit.putString("proRate",userModel.proRate);
            edit.putString("senRate",userModel.senRate);
            edit.putString("wordReviewCount",userModel.wordReviewCount);
            edit.putString("wordReviewCount2",userModel.wordReviewCount2);
            edit.putString("wordReviewCount3",userModel.wordReviewCount3);
            edit.putString("wordReviewCount4",userModel.wordReviewCount4);
            edit.putString("wordReviewCount5",userModel.wordReviewCount5);
            edit.putString("senReviewCount",userModel.senReviewCount);
            edit.putString("senReviewCount2",userModel.senReviewCount2);
            edit.putString("senReviewCount3",userModel.senReviewCount3);
            edit.putString("senReviewCount4",userModel.senReviewCount4);
            edit.putString("senReviewCount5",userModel.senReviewCount5);
            edit.putString("date",userModel.date);
            // commit() writes synchronously, so the reads below already see the new values.
            edit.commit();

            // Progress values are read back and parsed. Storing a null field removes its key, so
            // that key falls back to "0".
            MainApplication.mapPassed = Integer.valueOf(pref.getString("mapPassed", "0"));
            MainApplication.mapPassed2 = Integer.valueOf(pref.getString("mapPassed2", "0"));
            MainApplication.mapPassed3 = Integer.valueOf(pref.getString("mapPassed3", "0"));
            MainApplication.mapPassed4 = Integer.valueOf(pref.getString("mapPassed4", "0"));
            MainApplication.mapPassed5 = Integer.valueOf(pref.getString("mapPassed5", "0"));

            // Each gamePassed entry is two integers joined by ':'. For example, "4:2" becomes
            // Pair(4, 2) on MainApplication, and a missing entry gives Pair(0, 0).
            String[] gamePassed = pref.getString("gamePassed", "0:0").split(":");
            String[] gamePassed2 = pref.getString("gamePassed2", "0:0").split(":");
            String[] gamePassed3 = pref.getString("gamePassed3", "0:0").split(":");
            String[] gamePassed4 = pref.getString("gamePassed4", "0:0").split(":");
            String[] gamePassed5 = pref.getString("gamePassed5", "0:0").split(":");

            Pair<Integer, Integer> gamePassedPair = new Pair<>(Integer.valueOf(gamePassed[0]), Integer.valueOf(gamePassed[1]));
            Pair<Integer, Integer> gamePassedPair2 = new Pair<>(Integer.valueOf(gamePassed2[0]), Integer.valueOf(gamePassed2[1]));
            Pair<Integer, Integer> gamePassedPair3 = new Pair<>(Integer.valueOf(gamePassed3[0]), Integer.valueOf(gamePassed3[1]));
            Pair<Integer, Integer> gamePassedPair4 = new Pair<>(Integer.valueOf(gamePassed4[0]), Integer.valueOf(gamePassed4[1]));
            Pair<Integer, Integer> gamePassedPair5 = new Pair<>(Integer.valueOf(gamePassed5[0]), Integer.valueOf(gamePassed5[1]));

            MainApplication.gamePassed = gamePassedPair;
            MainApplication.gamePassed2 = gamePassedPair2;
            MainApplication.gamePassed3 = gamePassedPair3;
            MainApplication.gamePassed4 = gamePassedPair4;
            MainApplication.gamePassed5 = gamePassedPair5;


        } catch (JsonSyntaxException e) { }
    }
}
