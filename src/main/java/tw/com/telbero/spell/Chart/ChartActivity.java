/*
 * Shows three leaderboards in one RecyclerView: tab one loads the user ranking, tab two the
 * word-review ranking and tab three the sentence-review ranking. onCreate builds the adapter over
 * this activity's arrays, clicks tab one to send the first request, and shows a spinner HUD that
 * ChartDelayedHudDismiss hides after 3 s. The OkHttp callbacks refill the lists and replace the
 * arrays below, then post a runnable to the main thread that hands the new arrays to the adapter.
 * Every request reads and writes these same fields, so each response overwrites the previous tab's
 * data.
 */
package tw.com.telbero.spell.Chart;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import tw.com.telbero.spell.BaseActivity;
import tw.com.telbero.spell.MainApplication;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.Utils.kprogresshud.ProgressHud;

public class ChartActivity extends BaseActivity implements ChartAdapter.ItemClickListener {

    /**
     * Static so the callbacks can log under the same tag.
     */
    static String TAG = "TAG_ChartActivity";
    ProgressHud progressHud;
    /**
     * Created while the activity is constructed on the main thread, so it runs posted work there;
     * onDestroy clears it.
     */
    final Handler hudHandler = new Handler();
    ChartAdapter adapter;
    RecyclerView recyclerView;
    ImageButton backButton;
    Button tab1Button;
    Button tab2Button;
    Button tab3Button;
    final Gson gson = new Gson();

    /**
     * Scratch lists that each callback clears and refills before converting them into the arrays
     * below.
     */
    ArrayList<String> nicknames = new ArrayList<>();
    ArrayList<String> avatarList = new ArrayList<>();
    ArrayList<String> wordCounts = new ArrayList<>();
    ArrayList<String> senCounts = new ArrayList<>();
    ArrayList<String> totalScores = new ArrayList<>();
    ArrayList<String> scoreList = new ArrayList<>();

    /**
     * Before the first response the adapter sees these 100-slot arrays, so it lists 100 rows that
     * show rank numbers and default avatars. Callbacks replace every array except rankLabels.
     */
    String[] avatarUrls = new String[100];
    String[] rankLabels = new String[100];
    String[] names = new String[100];
    String[] scores = new String[100];
    String[] counts = new String[100];
    /**
     * Null until a callback sets the column title.
     */
    String unitLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        // Fills rank text "1" to "100"; index 0 holds "1".
        for (int i=0;i<100;i++) {
            rankLabels[i] = String.valueOf(i+1);
        }

        recyclerView = findViewById(R.id.rcyclr_chart);
        backButton = findViewById(R.id.btn_back_course);
        tab1Button = findViewById(R.id.btn_chart_tab1);
        tab2Button = findViewById(R.id.btn_chart_tab2);
        tab3Button = findViewById(R.id.btn_chart_tab3);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int srcDensityDpi = dm.densityDpi;
        // Only 560 dpi screens change the tab layout. There density is 3.5, so 16 dp becomes 56 px
        // and 8 dp becomes 28 px.
        switch (srcDensityDpi) {
            case DisplayMetrics.DENSITY_LOW: // 120
                break;
            case DisplayMetrics.DENSITY_DEFAULT: // 160
                break;
            case DisplayMetrics.DENSITY_HIGH: // 240
                break;
            case DisplayMetrics.DENSITY_XHIGH: // 320
                break;
            case DisplayMetrics.DENSITY_420:
                break;
            case DisplayMetrics.DENSITY_XXHIGH: // 480
                break;
            case DisplayMetrics.DENSITY_560:
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab1Button.getLayoutParams();
                p.setMargins((int)(16f*dm.density), (int)(8f*dm.density), 0, 0);
                tab1Button.setLayoutParams(p);

                p = (ViewGroup.MarginLayoutParams) tab2Button.getLayoutParams();
                p.setMargins(0, (int)(8f*dm.density), 0, 0);
                tab2Button.setLayoutParams(p);

                p = (ViewGroup.MarginLayoutParams) tab3Button.getLayoutParams();
                p.setMargins(0, (int)(8f*dm.density), 0, 0);
                tab3Button.setLayoutParams(p);

                tab1Button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                tab2Button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                tab3Button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                break;
        }

        backButton.setOnClickListener(new ChartToCourseListener(this));
        tab1Button.setOnClickListener(new ChartTabOneListener(this));
        tab2Button.setOnClickListener(new ChartTabTwoListener(this));
        tab3Button.setOnClickListener(new ChartTabThreeListener(this));

        // The adapter keeps references to the current arrays. Callbacks assign new arrays, so the
        // adapter sees them only after updateData.
        adapter = new ChartAdapter(ChartActivity.this, avatarUrls, rankLabels, names, scores, counts, unitLabel);
        adapter.setItemClickListener(ChartActivity.this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Runs ChartTabOneListener, which starts the user-ranking request and selects tab one. The
        // response is posted to the main thread, so it cannot run before onCreate has set
        // progressHud below.
        tab1Button.performClick();

        ProgressHud hud = ProgressHud.create(this);
        hud.setStyle(ProgressHud.Style.SPIN_INDETERMINATE);
        hud.setWindowColor(Color.BLACK);
        hud.setCancellable(true);
        hud.setAnimationSpeed(1);
        hud.setDimAmount(0.5f);
        hud.setLabel(getResources().getString(R.string.hud_load_info), Color.WHITE);
        hud.show();
        progressHud = hud;
        hideSystemUi();
        // After 3000 ms the HUD is hidden whether or not data has arrived.
        hudHandler.postDelayed(new ChartDelayedHudDismiss(this), 3000L);
    }

    @Override
    protected void onDestroy() {
        // Closed within the first 3 s: the delayed refresh must not reach this screen's HUD.
        hudHandler.removeCallbacksAndMessages(null);
        // Hides the HUD before the window goes away.
        progressHud.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Clicking back starts CourseActivity first; super.onBackPressed then finishes this
        // screen.
        backButton.performClick();
        super.onBackPressed();
    }

    /**
     * Row clicks are accepted but do nothing.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Sends a GET to the stringFromJNI() prefix plus "rankUser.php" on a new client;
     * ChartScoreCallback handles the reply. Without a network it only shows a toast and the old
     * data stays.
     */
    void loadRanking() {
        if (MainApplication.isNetworkAvailable(this)) {
            OkHttpClient client = new OkHttpClient();
            String url = MainApplication.stringFromJNI() + "rankUser.php";
            Request request = new Request.Builder().url(url).get().build();
            Call call = client.newCall(request);
            call.enqueue(new ChartScoreCallback(this));
        } else {
            Toast.makeText(this, R.string.error_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The tab listeners pass 0 for word reviews and 1 for sentence reviews; each picks its own
     * endpoint, and both replies go to ChartReviewCallback.
     */
    void loadReviewRanking(int reviewType) {
        if (MainApplication.isNetworkAvailable(this)) {
            OkHttpClient client = new OkHttpClient();
            String url = "";
            if (reviewType==0) {
                url = MainApplication.stringFromJNI() + "rankReviewWords.php";
            } else if (reviewType==1) {
                url = MainApplication.stringFromJNI() + "rankReviewSens.php";
            }
            Request request = new Request.Builder().url(url).get().build();
            Call call = client.newCall(request);
            call.enqueue(new ChartReviewCallback(this, reviewType));
        } else {
            Toast.makeText(this, R.string.error_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }
}
