/*
 * Tests LoginActivity with Robolectric against the server reached through AccountKit: register
 * creates accounts, post calls its PHP endpoints, and waitFor polls until a condition holds
 * because replies arrive off the main thread. Tests type into the two fields, press buttons, and
 * check the red hints, the "pref" preferences, the server's user record and the next started
 * screen. Facebook sign-in gets its id and name from system properties that tearDown clears. Some
 * tests call the login, register and wrong-word callbacks directly with replies built by reply.
 */
package tw.com.telbero.spell.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.com.telbero.spell.AccountKit.post;
import static tw.com.telbero.spell.AccountKit.waitFor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.InputType;
import android.view.View;

import com.facebook.login.LoginResult;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tw.com.telbero.spell.AccountKit;
import tw.com.telbero.spell.Course.CourseActivity;
import tw.com.telbero.spell.MainActivity;
import tw.com.telbero.spell.Model.UserModel;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.TestHost;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest
{
    /**
     * nanoTime gives a name that no earlier run registered, so registration is not refused as
     * taken.
     */
    final String name = "user" + System.nanoTime();
    /**
     * This is the same "pref" file the app writes, read here to check what a login saved.
     */
    final SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    /**
     * Set by open or directly, and every helper works on this instance.
     */
    LoginActivity login;

    @Before
    public void setUp()
    {
        TestHost.install();
    }

    @After
    public void tearDown()
    {
        // Cleared so that a later test never starts with a Facebook identity set.
        System.clearProperty("spell.facebook.id");
        System.clearProperty("spell.facebook.name");
    }

    private LoginActivity open(Intent intent)
    {
        return login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void type(String username, String password)
    {
        login.usernameEditText.setText(username);
        login.passwordEditText.setText(password);
    }

    /**
     * A lambda cannot assign a local variable, so the intent passes through a one-element array.
     * Because getNextStartedActivity consumes the intent, each started screen can be awaited only
     * once.
     */
    private Intent waitForStart() throws Exception
    {
        final Intent[] next = new Intent[1];
        waitFor("a started screen", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * After a refused attempt the username is cleared, its hint carries the message, and both
     * hints turn red.
     */
    private void assertRedHints(String usernameHint)
    {
        assertEquals("", login.usernameEditText.getText().toString());
        assertEquals(usernameHint, login.usernameEditText.getHint().toString());
        assertEquals(Color.RED, login.usernameEditText.getCurrentHintTextColor());
        assertEquals(Color.RED, login.passwordEditText.getCurrentHintTextColor());
    }

    private UserModel serverUser(String id) throws Exception
    {
        // The JSON from selectUser.php is mapped onto UserModel by Gson.
        return new Gson().fromJson(post("selectUser.php?id=" + id), UserModel.class);
    }

    @Test
    public void loginFromLaunchSavesProfileAndOpensCourses() throws Exception
    {
        String id = AccountKit.register(name, "Secret1");
        // With the intro watched, registered set and no id, MainActivity routes to LoginActivity
        // after a second, as LaunchTest checks.
        pref.edit().putString("introWatched", "true").putString("isRegistered", "true").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        open(shadowOf(main).getNextStartedActivity());

        // The name is typed in upper case, and the login is still expected to succeed.
        type(name.toUpperCase(), "Secret1");
        login.findViewById(R.id.btn_login).performClick();

        assertEquals(CourseActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertEquals(id, pref.getString("id", ""));
        assertEquals(name, pref.getString("nickname", ""));
        // A login is expected to store this progress for the first course.
        assertEquals("0:0", pref.getString("gamePassed", ""));
    }

    @Test
    public void wrongPasswordUnknownAccountShortFieldsAndNoNetwork() throws Exception
    {
        AccountKit.register(name, "Secret1");
        open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

        type(name, "Wrong11");
        login.findViewById(R.id.btn_login).performClick();
        // The hint changes only after the server's reply has been handled, hence the wait.
        waitFor("wrong password message", () -> login.usernameEditText.getHint().toString().equals("密碼不正確，請再試一次"));
        assertRedHints("密碼不正確，請再試一次");

        type("nobody" + System.nanoTime(), "Secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("unknown account message", () -> login.usernameEditText.getHint().toString().equals("帳號不存在，請再試一次"));

        // An unknown 4-letter name would bring the server's message if it were sent.
        type("abcd", "Secret1");
        login.findViewById(R.id.btn_login).performClick();
        // Sleeping and then idling gives any sent request time to answer and its main-thread work
        // time to run. The form's own hint afterwards shows that no server message arrived.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertRedHints(login.getString(R.string.tv_login_hint_username));
        // The password is kept; only the username is cleared.
        assertEquals("Secret1", login.passwordEditText.getText().toString());
        // A four-digit password on register is expected to turn the password hint red and to start
        // no screen.
        type(name, "1234");
        login.findViewById(R.id.btn_register).performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.tv_login_hint_password), login.passwordEditText.getHint().toString());
        assertEquals(Color.RED, login.passwordEditText.getCurrentHintTextColor());
        assertNull(shadowOf(login).getNextStartedActivity());

        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the login is expected to show the connection-error toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        type(name, "Secret1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.error_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    /** A successful HTTP reply with that body, as the server's callbacks receive it. */
    private static Response reply(String body)
    {
        // The URL only satisfies the builder; the response is handed straight to a callback.
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
    }

    @Test
    public void maskedPasswordAndRepliesThatHoldNoUser() throws Exception
    {
        open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Masking out the variation bits checks that the password field uses the password
        // variation.
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, login.passwordEditText.getInputType() & InputType.TYPE_MASK_VARIATION);

        // A status reply whose message holds the letters "id" is no user record.
        new LoginCallback(login).onResponse(null, reply("{\"status\":\"401\",\"message\":\"invalid password\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertRedHints("密碼不正確，請再試一次");
        // An id saved beforehand must be unchanged after the wrong-word reply, with isRegistered
        // still unset and no screen started.
        pref.edit().putString("id", "42").commit();
        new AddWrongWordCallback(login).onResponse(null, reply("{\"status\":\"403\",\"message\":\"invalid user id\"}"));
        assertEquals("42", pref.getString("id", ""));
        assertEquals("", pref.getString("isRegistered", ""));
        assertNull(shadowOf(login).getNextStartedActivity());

        // A registration reply that is no JSON resets the form.
        new RegisterCallback(login).onResponse(null, reply("invalid request"));
        shadowOf(Looper.getMainLooper()).idle();
        assertRedHints("登入錯誤，請再試一次");

        // A Facebook profile request that fails brings no profile.
        type(name, "Secret1");
        new FacebookLoginCallback(login).onSuccess(new LoginResult(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertRedHints("登入錯誤，請再試一次");
    }

    @Test
    public void guestFromGameRegistersAndPostsResults() throws Exception
    {
        // The extras ContinueClickListener gives a guest at the end of a game.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("toRegisterVc", true)
                .putExtra("coursePlayed", 1)
                .putExtra("senRateToAdd", 3)
                .putStringArrayListExtra("listWrongWordsToAdd", new ArrayList<>(Arrays.asList("make", "cake", "sock")))
                .putExtra("wrongChineseCount", 2)
                .putExtra("scoresToAdd", 70)
                .putExtra("proRateToAdd", 2);
        // The screen is turned before the guest registers.
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup().recreate().get();
        // The guest entry from a game shows the logo word even after the screen was recreated.
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_logo_word).getVisibility());

        type(name, "Secret1");
        login.findViewById(R.id.btn_register).performClick();
        assertEquals(CourseActivity.class.getName(), waitForStart().getComponent().getClassName());

        // The id saved by the registration is used below to read the server record.
        String id = pref.getString("id", "");
        assertEquals("true", pref.getString("isRegistered", ""));
        // Three wrong words were passed, so the wait lasts until the counter reaches 3. The sleep
        // then gives any late second start time to appear.
        waitFor("every reply", () -> login.wrongWordsAdded == 3);
        Thread.sleep(300);
        assertNull("the course list opens once", shadowOf(login).getNextStartedActivity());
        UserModel user = serverUser(id);
        assertEquals(name, user.username);
        assertEquals("70", user.score);
        assertEquals("2", user.wrongChinese);
        assertEquals("66", user.proRate);
        assertEquals("100", user.senRate);
        // Wrong words come back joined by semicolons; containsAll ignores their order and any
        // other words.
        assertTrue(Arrays.asList(user.wrongWords.split(";")).containsAll(Arrays.asList("make", "cake", "sock")));
        // The course played as a guest (course 2) keeps its passed first lesson.
        assertEquals("0:1", user.gamePassed2);
        assertEquals("0:1", pref.getString("gamePassed2", ""));
        // The score is also expected in the local preferences.
        assertEquals("70", pref.getString("score", ""));
    }

    @Test
    public void takenNameShowsItsMessage() throws Exception
    {
        AccountKit.register(name, "Secret1");
        open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(name, "Other11");
        login.findViewById(R.id.btn_register).performClick();
        // Registering a taken name shows its own message and saves no id.
        waitFor("name taken message", () -> login.usernameEditText.getHint().toString().equals("帳號已存在，請重新輸入"));
        assertRedHints("帳號已存在，請重新輸入");
        assertEquals("", pref.getString("id", ""));
    }

    @Test
    public void facebookLoginRegistersItsIdAndOpensCourses() throws Exception
    {
        String fbid = String.valueOf(System.nanoTime());
        // These properties give the Facebook sign-in its id and name in this test; tearDown clears
        // them.
        System.setProperty("spell.facebook.id", fbid);
        System.setProperty("spell.facebook.name", "Mei Lin");
        open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

        login.findViewById(R.id.btn_login_facebook).performClick();

        assertEquals(CourseActivity.class.getName(), waitForStart().getComponent().getClassName());
        // Both the local preferences and the server record are expected to keep the Facebook id
        // and name.
        assertEquals(fbid, pref.getString("fbid", ""));
        assertEquals("Mei Lin", pref.getString("nickname", ""));
        UserModel user = serverUser(pref.getString("id", ""));
        assertEquals(fbid, user.fbid);
        assertEquals("Mei Lin", user.nickname);
    }

    /** A Facebook account on the server with rates 90/80 and the wrong word "make"; the next sign-in uses it. */
    private String facebookUser() throws Exception
    {
        String fbid = String.valueOf(System.nanoTime());
        // Registers with an empty username and password plus the Facebook id and name, then sets
        // the rates and adds one wrong word.
        String id = new Gson().fromJson(post("register.php", "username", "", "password", "", "fbid", fbid,
                "nickname", "Mei Lin", "coursePlayed", "", "ava", ""), UserModel.class).id;
        post("updateScore.php", "userID", id, "score", "500", "wrongWordsCount", "0", "proRate", "90", "senRate", "80");
        post("addWrongWord.php", "userID", id, "wrongWord", "make");
        System.setProperty("spell.facebook.id", fbid);
        System.setProperty("spell.facebook.name", "Mei Lin");
        return id;
    }

    @Test
    public void facebookSignInKeepsTheStoredRates() throws Exception
    {
        String id = facebookUser();
        open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.btn_login_facebook).performClick();
        assertEquals(CourseActivity.class.getName(), waitForStart().getComponent().getClassName());
        // Signing in again must leave the stored rates untouched.
        assertEquals("90", serverUser(id).proRate);
        assertEquals("80", serverUser(id).senRate);
    }

    @Test
    public void facebookSignInAfterAGameWhoseWrongWordsAreStoredOpensCourses() throws Exception
    {
        facebookUser();
        // The game's wrong word "make" is already on the server, and the sign-in must still reach
        // the course list.
        open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("toRegisterVc", true)
                .putExtra("coursePlayed", 0).putExtra("scoresToAdd", 40)
                .putStringArrayListExtra("listWrongWordsToAdd", new ArrayList<>(Arrays.asList("make"))));
        login.findViewById(R.id.btn_login_facebook).performClick();
        assertEquals(CourseActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    @Test
    public void fromCourseRegisterLaterAndClearButtons() throws Exception
    {
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class).setup().get();
        course.findViewById(R.id.btn_login_course).performClick();
        // Opens LoginActivity with the intent that CourseActivity's login button started.
        open(shadowOf(course).getNextStartedActivity());

        type(name, "Secret1");
        // Each clear button empties only its own field.
        login.findViewById(R.id.ib_clear_username).performClick();
        assertEquals("", login.usernameEditText.getText().toString());
        assertEquals("Secret1", login.passwordEditText.getText().toString());
        login.findViewById(R.id.ib_clear_password).performClick();
        assertEquals("", login.passwordEditText.getText().toString());

        View later = login.findViewById(R.id.btn_login_register_later);
        // When the screen is reached from the course list, the later button is visible and returns
        // to CourseActivity.
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        assertEquals(CourseActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception
    {
        open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(name, "Secret1");

        // Back opens an exit dialog. Cancelling keeps the screen and the typed name, and
        // confirming finishes the screen without starting another.
        login.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_exit_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(login.isFinishing());
        assertEquals(name, login.usernameEditText.getText().toString());

        login.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_exit_confirm).performClick();
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
