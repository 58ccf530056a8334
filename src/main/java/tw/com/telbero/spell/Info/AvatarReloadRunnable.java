/*
 * Loads the avatar again into the profile view from activity.avatarUrl, reached through the
 * AvatarCallback it was built with. It turns off Picasso's memory cache and the HTTP cache, so the
 * image is fetched anew even if the same URL was loaded before. Nothing happens while the URL is
 * empty, and load failures go to AvatarRetryErrorListener.
 */
package tw.com.telbero.spell.Info;

import android.util.Log;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import tw.com.telbero.spell.R;

class AvatarReloadRunnable implements Runnable
{
	final AvatarCallback uploadCallback;

	AvatarReloadRunnable(AvatarCallback uploadCallback)
	{
		this.uploadCallback = uploadCallback;
	}

	@Override
	public void run()
	{
		if (uploadCallback.activity.avatarUrl.length() > 0)
		{
			Log.d(InfoActivity.TAG, "avaImgUrl:" + uploadCallback.activity.avatarUrl);

			Picasso.Builder builder = new Picasso.Builder(uploadCallback.activity.getApplicationContext());
			builder.listener(new AvatarRetryErrorListener(AvatarReloadRunnable.this));

			Picasso picasso = builder.build();
			RequestCreator requestCreator = picasso.load(uploadCallback.activity.avatarUrl);

			requestCreator.fit();
			requestCreator.centerCrop();
			// NO_CACHE skips reading Picasso's memory cache and NO_STORE keeps the new bitmap out
			// of it; the load in onCreate sets neither, so its copy would otherwise be reused.
			requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
			requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
			// The view is filled with white if the load fails and with pale rose while it is
			// loading.
			requestCreator.error(R.color.wm_white);
			requestCreator.placeholder(R.color.wm_pale_rose);
			requestCreator.into(uploadCallback.activity.avatarView);
		}
	}
}
