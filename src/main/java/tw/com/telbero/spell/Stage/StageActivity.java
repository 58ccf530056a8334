package tw.com.telbero.spell.Stage;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.telbero.spell.BaseActivity;
import tw.com.telbero.spell.MainApplication;
import tw.com.telbero.spell.R;

/**
 * Lists the maps of one course; maps up to the course's passed-map count are open and start
 * LessonActivity, later ones stay locked.
 */
public class StageActivity extends BaseActivity {

    static String TAG = "TAG_StageActivity";

    /**
     * Maps per course, in course order (5 + 6 + 7 + 9 + 8 = 35 maps in Constants).
     */
    static final int[] MAPS_IN_COURSE = {5, 6, 7, 9, 8};

    int courseReceived;
    /**
     * Set only when opened from a lesson: the row, column and map of that lesson. The map is
     * marked in the list; -1 means no lesson sent it.
     */
    int spotNumber;
    int unitNumber;
    int mapNumber = -1;
    int mapPassedCount;

    ImageButton backButton;
    TextView titleText;
    LinearLayout mapsLayout;

    @Override
    public void onBackPressed() {
        // Starts CourseActivity, like the back button, before the default back handling runs.
        backButton.performClick();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stage);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            courseReceived = extras.getInt("courseReceived");
            spotNumber = extras.getInt("spotNumber");
            unitNumber = extras.getInt("unitNumber");
            mapNumber = extras.getInt("mapNumber", -1);
        }

        backButton = (ImageButton) findViewById(R.id.ib_back_course);
        titleText = (TextView) findViewById(R.id.tv_stage_title);
        mapsLayout = (LinearLayout) findViewById(R.id.lyt_stage_maps);

        titleText.setText(getString(R.string.tv_stage_course, courseReceived + 1));
        backButton.setOnClickListener(new StageBackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMaps();
    }

    /**
     * Reads the course's passed-map count from prefs (stored as a string, as LessonActivity reads
     * it) and rebuilds one button per map.
     */
    void loadMaps() {
        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
        MainApplication.mapPassed = Integer.valueOf(pref.getString("mapPassed", "0"));
        MainApplication.mapPassed2 = Integer.valueOf(pref.getString("mapPassed2", "0"));
        MainApplication.mapPassed3 = Integer.valueOf(pref.getString("mapPassed3", "0"));
        MainApplication.mapPassed4 = Integer.valueOf(pref.getString("mapPassed4", "0"));
        MainApplication.mapPassed5 = Integer.valueOf(pref.getString("mapPassed5", "0"));

        switch (courseReceived) {
            case 0:
                mapPassedCount = MainApplication.mapPassed;
                break;
            case 1:
                mapPassedCount = MainApplication.mapPassed2;
                break;
            case 2:
                mapPassedCount = MainApplication.mapPassed3;
                break;
            case 3:
                mapPassedCount = MainApplication.mapPassed4;
                break;
            case 4:
                mapPassedCount = MainApplication.mapPassed5;
                break;
            default:
        }

        mapsLayout.removeAllViews();
        for (int map = 0; map < MAPS_IN_COURSE[courseReceived]; map++) {
            Button mapButton = new Button(this);
            String label = getString(R.string.btn_stage_map, map + 1);
            // The map of the lesson that opened this screen shows that lesson's row and column.
            if (map == mapNumber) {
                label += " " + getString(R.string.tv_stage_lesson, spotNumber + 1, unitNumber + 1);
            }
            mapButton.setText(label);
            // A map is open when its index is at or below the passed-map count; maps before it
            // are fully passed and open in review.
            mapButton.setEnabled(map <= mapPassedCount);
            mapButton.setOnClickListener(new MapClickListener(this, map, map < mapPassedCount));
            mapsLayout.addView(mapButton, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
