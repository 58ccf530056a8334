/*
 * Handles taps on the camera button of the profile screen. If a user id is stored, it opens the
 * system picker for a JPEG or PNG image, and the result arrives in InfoActivity.onActivityResult.
 * Without an id, it shows a white HUD with an error animation asking the user to register, then
 * closes it one second later through DismissHudRunnable.
 */
package tw.com.telbero.spell.Info;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import tw.com.telbero.spell.R;
import tw.com.telbero.spell.Utils.kprogresshud.ProgressHud;

class AvatarPickClickListener implements View.OnClickListener
{
    /**
     * The screen whose userId picks the branch and which starts the picker; DismissHudRunnable
     * reaches it through this field to hide system UI again.
     */
    final InfoActivity activity;

    AvatarPickClickListener(InfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // onCreate reads userId from preferences with "" as the default, so a user with no account
        // takes the register branch.
        if (activity.userId.length() > 0)
        {
            String[] fileTypes = {"image/jpeg", "image/jpg", "image/png"};
            Intent openFileIntent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, fileTypes);

            // ACTION_OPEN_DOCUMENT and CATEGORY_OPENABLE exist only from KitKat on; older devices
            // get ACTION_GET_CONTENT.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                openFileIntent = new Intent(Intent.ACTION_GET_CONTENT)
                        .setType("image/*")
                        .putExtra(Intent.EXTRA_MIME_TYPES, fileTypes);
            else openFileIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, fileTypes);
            // onActivityResult does not compare the request code, so any RESULT_OK result there is
            // handled as a picked image.
            activity.startActivityForResult(openFileIntent, 1);
        }
        else
        {
            ImageView hudImage = new ImageView(activity);
            hudImage.setBackgroundResource(R.drawable.error_animation);
            AnimationDrawable frameAnimation = (AnimationDrawable) hudImage.getBackground();
            // An AnimationDrawable does not run by itself; without start() only its first frame
            // would show.
            frameAnimation.start();

            final ProgressHud hud = ProgressHud.create(activity);
            hud.setCustomView(hudImage);
            hud.setCancellable(true);
            hud.setBackgroundColor(Color.WHITE);
            hud.setLabel(activity.getResources().getString(R.string.hud_no_id_please_register), Color.BLACK);
            hud.show();
            activity.hideSystemUi();
            // The Handler binds to the looper of the thread running onClick, here the main thread,
            // so the dismiss runs on the UI thread after 1000 ms; it is not on hudHandler, so
            // onDestroy does not cancel it.
            new Handler().postDelayed(new DismissHudRunnable(this, hud), 1000);
        }
    }
}
