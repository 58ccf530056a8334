/*
 * Posted one second after AvatarPickClickListener shows its register prompt; closes that HUD, then
 * hides the system UI again through the listener's activity.
 */
package tw.com.telbero.spell.Info;

import tw.com.telbero.spell.Utils.kprogresshud.ProgressHud;

class DismissHudRunnable implements Runnable
{
	final AvatarPickClickListener clickListener;
	final ProgressHud hud;

	DismissHudRunnable(AvatarPickClickListener clickListener, ProgressHud hud)
	{
		this.clickListener = clickListener;
		this.hud = hud;
	}

	@Override
	public void run()
	{
		hud.dismiss();
		clickListener.activity.hideSystemUi();
	}
}
