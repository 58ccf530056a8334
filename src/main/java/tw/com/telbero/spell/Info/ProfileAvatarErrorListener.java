/*
 * Picasso listener for the first avatar load in InfoActivity.onCreate; a failure only prints the
 * stack trace, and the view keeps the request's white error color.
 */
package tw.com.telbero.spell.Info;

import android.net.Uri;

import com.squareup.picasso.Picasso;

class ProfileAvatarErrorListener implements Picasso.Listener
{
    final InfoActivity activity;

    ProfileAvatarErrorListener(InfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception)
    {
        exception.printStackTrace();
    }
}
