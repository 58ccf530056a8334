/*
 * Chooses the screen to open after launch from three saved preference strings and starts it from
 * the given activity; MainActivity posts it with a delay. A non-empty id goes straight to
 * CourseActivity. Otherwise IntroActivity is shown until introWatched is exactly "true". After
 * that, isRegistered "true" leads to LoginActivity and anything else to CourseActivity.
 */
package tw.com.telbero.spell;

import android.content.Intent;
import android.util.Log;

import tw.com.telbero.spell.Course.CourseActivity;
import tw.com.telbero.spell.Intro.IntroActivity;
import tw.com.telbero.spell.Login.LoginActivity;

class LaunchRouter implements Runnable
{
    /**
     * Serves both as the intent context and as the activity that starts the chosen screen.
     */
    final MainActivity activity;
    final String id;
    final String introWatched;
    final String isRegistered;

    LaunchRouter(MainActivity activity, String id, String introWatched, String isRegistered)
    {
        this.activity = activity;
        this.id = id;
        this.introWatched = introWatched;
        this.isRegistered = isRegistered;
    }

    @Override
    public void run()
    {
        /*
        判斷有沒有登入過
         */
        if(id.length() > 0)
        {
            // Any non-empty id takes this branch, whatever the other two flags hold.
            Log.d(MainActivity.TAG, "(id.length() > 0)");

            Intent intent = new Intent(activity, CourseActivity.class);
            activity.startActivity(intent);
        }
        else
        {
            // Only the exact string "true" passes. The empty default and any other value fall
            // through to the intro.
            if(introWatched.length() > 0 && introWatched.equals("true"))
            {
                Log.d(MainActivity.TAG, "introWatched.length() > 0 ");

                if(isRegistered.length() > 0 && isRegistered.equals("true"))
                {
                    Log.d(MainActivity.TAG, "isRegistered.length() > 0");

                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
                else
                {
                    Log.d(MainActivity.TAG, "isRegistered.length() <= 0");

                    // An unregistered user who has seen the intro reaches CourseActivity, the same
                    // screen as a user with a saved id.
                    Intent intent = new Intent(activity, CourseActivity.class);
                    activity.startActivity(intent);
                }
            }
            else
            {
                Log.d(MainActivity.TAG, "introWatched.length() <= 0 ");

                Intent intent = new Intent(activity, IntroActivity.class);
                activity.startActivity(intent);
            }
        }
    }
}
