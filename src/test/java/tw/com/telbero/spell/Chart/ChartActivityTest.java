/*
 * Robolectric tests of the ranking screen against the backend. Users are registered and given
 * scores through AccountKit's HTTP calls, and ChartActivity is opened from CourseActivity's chart
 * button. waitFor then pumps the looper until the fetched names arrive. Only after that are the
 * first rows laid out and read back field by field. Names carry a per-run prefix, and the scores
 * and counts are set high so these users lead every tab.
 */
package tw.com.telbero.spell.Chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.com.telbero.spell.AccountKit.post;
import static tw.com.telbero.spell.AccountKit.waitFor;

import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import tw.com.telbero.spell.AccountKit;
import tw.com.telbero.spell.Course.CourseActivity;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.TestHost;

@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest
{
    /**
     * nanoTime makes the prefix differ per test instance, so accounts from earlier runs never
     * match.
     */
    final String prefix = "rank" + System.nanoTime();
    ChartActivity chart;

    @Before
    public void setUp()
    {
        TestHost.install();
        // On a device the manifest's PicassoProvider starts with the app and gives Picasso.get() its context.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private ChartActivity open()
    {
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class).setup().get();
        course.findViewById(R.id.btn_chart).performClick();
        return chart = Robolectric.buildActivity(ChartActivity.class, shadowOf(course).getNextStartedActivity()).setup().get();
    }

    /** A user with that score, first course map and game passed, and review counts (far above other tests' users). */
    private void user(String name, int score, String mapPassed, String gamePassed, int words, int sentences) throws Exception
    {
        String id = AccountKit.register(name, "Secret1");
        // One call sets all fields at once. In the test below, mapPassed/gamePassed "1","0:0"
        // shows a count of 450, "0","2:5" shows 75 and "0","0:0" shows 0 on the overall tab.
        post("updateScore.php", "userID", id, "score", String.valueOf(score), "wrongWordsCount", "0", "proRate", "0",
                "senRate", "0", "course", "0", "mapPassed", mapPassed, "gamePassed", gamePassed,
                "wordReviewCount", String.valueOf(words), "senReviewCount", String.valueOf(sentences));
    }

    /** The first rows on screen: rank, name, score, count and unit of each. */
    private List<String> rows(int count)
    {
        // There is no window, so the list is measured and laid out by hand at 1080×3000 to get
        // holders for the first rows.
        chart.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        chart.recyclerView.layout(0, 0, 1080, 3000);
        String[] rows = new String[count];
        for (int i = 0; i < count; i++)
        {
            View row = chart.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            rows[i] = "";
            for (int id : new int[] {R.id.tv_rank, R.id.tv_name, R.id.tv_score, R.id.tv_count, R.id.tv_title_bold})
            {
                // Each field ends with "|", so an empty score shows as "||".
                rows[i] += ((TextView) row.findViewById(id)).getText() + "|";
            }
        }
        return Arrays.asList(rows);
    }

    private void assertBestFirst(String[] values)
    {
        for (int i = 1; i < values.length; i++)
        {
            // Checks the values never increase down the list, parsed as longs.
            assertTrue(Long.parseLong(values[i - 1]) >= Long.parseLong(values[i]));
        }
    }

    @Test
    public void threeTabsRankTheServersUsersBestFirst() throws Exception
    {
        // Each user leads a different tab: a by score, c by word reviews, b by sentence reviews.
        user(prefix + "a", 2000000003, "1", "0:0", 1000000002, 1000000001);
        user(prefix + "b", 2000000002, "0", "2:5", 1000000001, 1000000003);
        user(prefix + "c", 2000000001, "0", "0:0", 1000000003, 1000000002);
        open();

        waitFor("the overall ranking", () -> chart.names.length > 2 && chart.names[0].equals(prefix + "a"));
        assertEquals(Arrays.asList("1|" + prefix + "a|2000000003|450|單字量|", "2|" + prefix + "b|2000000002|75|單字量|",
                "3|" + prefix + "c|2000000001|0|單字量|"), rows(3));
        assertBestFirst(chart.scores);

        chart.findViewById(R.id.btn_chart_tab2).performClick();
        // Switching tabs refetches, so the wait is for the new leader's name in row 0.
        waitFor("the word review ranking", () -> chart.names[0].equals(prefix + "c"));
        assertEquals(Arrays.asList("1|" + prefix + "c||1000000003|過關數|", "2|" + prefix + "a||1000000002|過關數|",
                "3|" + prefix + "b||1000000001|過關數|"), rows(3));
        assertBestFirst(chart.counts);

        chart.findViewById(R.id.btn_chart_tab3).performClick();
        waitFor("the sentence review ranking", () -> chart.names[0].equals(prefix + "b"));
        assertEquals(Arrays.asList("1|" + prefix + "b||1000000003|過關數|", "2|" + prefix + "c||1000000002|過關數|",
                "3|" + prefix + "a||1000000001|過關數|"), rows(3));
        assertBestFirst(chart.counts);
    }

    @Test
    public void backReturnsToCourses()
    {
        open();
        // Back goes explicitly to the course list, checked through the started intent.
        chart.onBackPressed();
        assertEquals(CourseActivity.class.getName(), shadowOf(chart).getNextStartedActivity().getComponent().getClassName());
    }
}
