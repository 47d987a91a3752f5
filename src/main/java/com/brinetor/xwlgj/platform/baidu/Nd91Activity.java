/*
 * Runs the game activity for this platform build and ties an ActivityAdPage to its lifecycle. The
 * constructor builds the GameConfig with 1. onCreate creates the ad page, and resume, pause, stop
 * and destroy are each forwarded to it after the superclass call. On destroy, BDGameSDK is shut
 * down as well.
 */
package com.brinetor.xwlgj.platform.baidu;

import android.os.Bundle;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.BDGameSDK;
import com.brinetor.xwlgj.GameActivity;
import com.brinetor.xwlgj.GameConfig;

public class Nd91Activity extends GameActivity{
	
	private boolean doInitWeChat=false;
	private ActivityAdPage mActivityAdPage;
	
	public Nd91Activity() {
		super();
		// mGameCfg is set here in the constructor, so it already exists when GameActivity.onCreate
		// runs.
		mGameCfg = new GameConfig(this, 1);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ad page must exist before onResume runs, because every lifecycle method below
		// dereferences it.
		mActivityAdPage = new ActivityAdPage(this, new ActivityAdPage.Listener() {

			@Override
			public void onClose() {
				Toast.makeText(getApplicationContext(), "继续游戏", Toast.LENGTH_LONG).show();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The SDK is destroyed before the ad page is released.
		BDGameSDK.destroy();
		mActivityAdPage.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mActivityAdPage.onResume();
	}
	@Override
	protected void onStop() {
		super.onStop();
		mActivityAdPage.onStop();
	}
	@Override
	protected void onPause() {
		super.onPause();
		mActivityAdPage.onPause();
	}
}
