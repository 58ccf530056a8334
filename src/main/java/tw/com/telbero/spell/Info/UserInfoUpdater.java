/*
 * Posted to the main thread by applyLocalStats; it copies the results into InfoActivity's views
 * and then closes the loading HUD. It shows the nickname or a placeholder, the passed word count,
 * the stored score, the rank when one was found, and the stats arrays through the adapter.
 */
package tw.com.telbero.spell.Info;

import android.content.SharedPreferences;

class UserInfoUpdater implements Runnable
{
	final InfoActivity activity;
	final String nickname;
	final int count;
	/**
	 * "score" is read when run() executes, so the view shows the value stored then, not when the
	 * runnable was posted.
	 */
	final SharedPreferences preferences;

	UserInfoUpdater(InfoActivity activity, String nickname, int count, SharedPreferences preferences)
	{
		this.activity = activity;
		this.nickname = nickname;
		this.count = count;
		this.preferences = preferences;
	}

	@Override
	public void run()
	{
		//username
		if(nickname.equals(""))
		{
			activity.usernameView.setText("新學生");
		}
		else
		{
			activity.usernameView.setText(nickname);
		}
		//單字量
		activity.wordCountView.setText(String.valueOf(count));
		//分數
		activity.scoreView.setText(preferences.getString("score","0"));
		//排名
		if(activity.rank!=-1)
		{
			// The rank shown is the 1-based place from RankCallback.
			activity.ratingView.setText(String.valueOf(activity.rank));
		}
		//套用紀錄
		activity.adapter.setStats(activity.stats,activity.chineseStats);
		//重新整理
		activity.adapter.notifyDataSetChanged();
		// Closes the loading HUD once data is shown, which can be before the three-second timer
		// set in onCreate.
		activity.loadingHud.dismiss();
	}
}
