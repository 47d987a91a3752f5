package com.brinetor;

import android.app.Activity;

import com.brinetor.PlatformAndGameInfo.GameInfo;

/**
 * What a platform adapter needs of the game's activity.
 */
public interface IGameActivity {
	Activity getActivity();

	GameInfo getGameInfo();

	void showToastMsg(String msg);
}
