/*
 * Listener given to facade.loadAchievements. It serializes the loaded achievements to JSON and
 * sends them to Unity.
 */
package com.valvolia;

import com.valvolia.achievement.HualeAchievement;
import com.valvolia.achievement.OnHualeAchievementLoadedListener;
import com.valvolia.utils.JSONHelper;
import com.valvolia.utils.UnityMassager;

class LoadAchievementsCallback implements OnHualeAchievementLoadedListener {
	final LoadAchievementsRunnable runnable;
	/**
	 * Keeps the runnable that created it; onAchievementsLoaded does not read it.
	 */
	LoadAchievementsCallback(LoadAchievementsRunnable runnable){
		this.runnable = runnable;
	}
	@Override
	public void onAchievementsLoaded(HualeAchievement[] achievements) {
		// The whole array is converted by JSONHelper.toJSON and sent under the fixed name
		// "OnLoadAchievementsComplete".
		UnityMassager.Send("OnLoadAchievementsComplete",
				JSONHelper.toJSON(achievements));
	}
};
