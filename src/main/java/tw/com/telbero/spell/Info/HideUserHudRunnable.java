/*
 * Closes the loading HUD three seconds after onCreate shows it, whether or not data has arrived,
 * and hides the system UI again.
 */
package tw.com.telbero.spell.Info;

class HideUserHudRunnable implements Runnable
{
	final InfoActivity activity;

	HideUserHudRunnable(InfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.loadingHud.dismiss();
		activity.hideSystemUi();
	}
}
