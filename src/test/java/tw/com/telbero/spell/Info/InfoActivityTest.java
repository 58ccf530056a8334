/*
 * Checks InfoActivity, the profile screen, against accounts created on the backend. Each test
 * registers a user through AccountKit, posts score and wrong-word data, opens the profile the way
 * CourseActivity's info button does, and polls with waitFor until the loaded fields appear. open()
 * sets the shared field info that layOutRows() and row() read, so it must run first. row() also
 * needs layOutRows() to have laid out the list so that its view holders exist. The same flow
 * covers a guest with no saved id, and an avatar picked through the document picker and uploaded.
 */
package tw.com.telbero.spell.Info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.com.telbero.spell.AccountKit.post;
import static tw.com.telbero.spell.AccountKit.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import tw.com.telbero.spell.AccountKit;
import tw.com.telbero.spell.Course.CourseActivity;
import tw.com.telbero.spell.Model.RankModel;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.TestHost;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest
{
    /**
     * System.nanoTime() gives each test instance a fresh name, so registrations do not clash with
     * earlier runs.
     */
    final String name = "user" + System.nanoTime();
    InfoActivity info;

    @Before
    public void setUp()
    {
        TestHost.install();
    }

    /** Opens the profile as the course screen's info button does, for the saved id (none: a guest). */
    private InfoActivity open(String id)
    {
        // A null id leaves pref without "id", which is the guest case.
        if (id != null)
        {
            RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE)
                    .edit().putString("id", id).commit();
        }
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class).setup().get();
        course.findViewById(R.id.btn_info).performClick();
        // Kept in info so that the helpers below read the same instance.
        return info = Robolectric.buildActivity(InfoActivity.class, shadowOf(course).getNextStartedActivity()).setup().get();
    }

    private void layOutRows()
    {
        // Lets 100 ms of posted work run, then measures and lays out the list at a fixed
        // 1080x5000, tall enough that rows 0 to 5 all get view holders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        info.infoList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        info.infoList.layout(0, 0, 1080, 5000);
    }

    private String row(int position, int viewId)
    {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would throw here.
        View row = info.infoList.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    @Test
    public void profileShowsTheServersUserAndRank() throws Exception
    {
        String id = AccountKit.register(name, "Secret1");
        // A played first course: map 1 and game "2:5" passed (525 words), 2 wrong words, 3 wrong Chinese.
        post("updateScore.php", "userID", id, "score", "900000", "wrongWordsCount", "3", "proRate", "80", "senRate", "60",
                "course", "0", "mapPassed", "1", "gamePassed", "2:5", "wordReviewCount", "4", "senReviewCount", "2");
        post("addWrongWord.php", "userID", id, "wrongWord", "make");
        post("addWrongWord.php", "userID", id, "wrongWord", "cake");
        // The expected rank is the user's 0-based position in the myRank.php list plus one. If the
        // id is missing, the loop runs past the end and throws.
        List<RankModel> ranks = new Gson().fromJson(post("myRank.php"), new TypeToken<List<RankModel>>() { }.getType());
        int place = 0;
        while (!ranks.get(place).id.equals(id)) place++;

        open(id);
        waitFor("the user's data", () -> info.usernameView.getText().toString().equals(name));

        assertEquals("525", info.wordCountView.getText().toString());
        assertEquals("900000", info.scoreView.getText().toString());
        // The rank view must show that 1-based place.
        assertEquals(String.valueOf(place + 1), info.ratingView.getText().toString());
        layOutRows();
        // accuracy 1 - 2/525, Chinese 1 - 3/525, pronunciation, sentence; word and sentence reviews
        assertArrayEquals(new String[] {"99%", "99%", "80%", "60%", "4", "2"}, new String[] {row(0, R.id.tv_rate),
                row(1, R.id.tv_rate), row(2, R.id.tv_rate), row(3, R.id.tv_rate), row(4, R.id.tv_count_yellow), row(5, R.id.tv_count_yellow)});
    }

    @Test
    public void noWrongWordsShowsFullWordAccuracy() throws Exception
    {
        // With no wrong words, the word-accuracy row must read exactly 100%.
        String id = AccountKit.register(name, "Secret1");
        post("updateScore.php", "userID", id, "score", "100", "wrongWordsCount", "0", "proRate", "80", "senRate", "60",
                "course", "0", "mapPassed", "0", "gamePassed", "1:0", "wordReviewCount", "0", "senReviewCount", "0");
        open(id);
        waitFor("the user's data", () -> info.usernameView.getText().toString().equals(name));
        layOutRows();
        assertEquals("100%", row(0, R.id.tv_rate));
    }

    @Test
    public void changeAvatarUploadsAndShowsTheServedImage() throws Exception
    {
        open(AccountKit.register(name, "Secret1"));
        info.findViewById(R.id.btn_camera).performClick();
        // The camera button opens the system document picker for a result.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());

        // A 40x30 solid PNG is registered under a content URI and returned as the picker's result.
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/picked/ava.png");
        shadowOf(info.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        // The upload completes asynchronously. Once avatarUrl points under /ava/, the served file
        // must be a non-empty JPEG even though a PNG was picked.
        waitFor("the stored avatar's address", () -> info.avatarUrl.contains("/ava/"));
        Response served = new OkHttpClient().newCall(new Request.Builder().url(info.avatarUrl).build()).execute();
        assertEquals("image/jpeg", served.header("Content-Type"));
        assertTrue(served.body().bytes().length > 0);
        // The avatar view holds Picasso's drawable once the image has been fetched.
        waitFor("Picasso's image in the avatar view", () -> info.avatarView.getDrawable().getClass().getName()
                .equals("com.squareup.picasso.PicassoDrawable"));
    }

    @Test
    public void guestSeesNewStudentAndMustRegisterForAvatar() throws Exception
    {
        open(null);
        // A guest's name is checked after a fixed 500 ms of looper time rather than with waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("新學生", info.usernameView.getText().toString());

        info.findViewById(R.id.btn_camera).performClick();
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        // Searches the HUD's first content child for a TextView that shows the please-register
        // message.
        ViewGroup container = (ViewGroup) ((ViewGroup) hud.findViewById(android.R.id.content)).getChildAt(0);
        boolean labelled = false;
        for (int i = 0; i < container.getChildCount(); i++)
        {
            View child = container.getChildAt(i);
            labelled |= child instanceof TextView && ((TextView) child).getText().toString().equals(info.getString(R.string.hud_no_id_please_register));
        }
        assertTrue(labelled);
        // Drains every activity started for a result, and none of them may be the image picker.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(info).getNextStartedActivityForResult()) != null; )
        {
            assertNotEquals("no image picker", Intent.ACTION_OPEN_DOCUMENT, started.intent.getAction());
        }
    }

    @Test
    public void backReturnsToCourses()
    {
        open(null);
        // Back leads to CourseActivity.
        info.onBackPressed();
        assertEquals(CourseActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
