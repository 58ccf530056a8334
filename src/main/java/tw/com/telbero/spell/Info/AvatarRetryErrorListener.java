/*
 * Picasso listener attached by AvatarReloadRunnable; a failed load only prints the exception's
 * stack trace, and the view keeps the request's error color.
 */
package tw.com.telbero.spell.Info;

import android.net.Uri;

import com.squareup.picasso.Picasso;

class AvatarRetryErrorListener implements Picasso.Listener
{
	final AvatarReloadRunnable runnable;

	AvatarRetryErrorListener(AvatarReloadRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception)
	{
		exception.printStackTrace();
	}
}
