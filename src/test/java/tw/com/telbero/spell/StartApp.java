/*
 * Lets MainActivity's main looper run one second so whatever screen it opens gets started. It then
 * builds that screen from the same intent, resolving the class by name so no screen is fixed in
 * advance. The visible text tree is printed depth-first.
 */
package tw.com.telbero.spell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command (see README): runs the app from MainActivity under Robolectric with the
 * backend replacement, and prints the screen it lands on and its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        TestHost.install();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // If nothing is started within this second, next is null and the run fails at
        // getComponent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(main).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        // Half a second more lets work the landing screen posted to the main looper run before
        // printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("Screen: " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * A view that is not VISIBLE is skipped along with all its children; a Button is a TextView
     * too, so its label prints.
     */
    private static void print(View view)
    {
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
