package com.brinetor.xwlgj;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brinetor.IPlatformLoginAndPay;
import com.brinetor.PlatformAndGameInfo.GameInfo;
import com.brinetor.xwlgj.platform.baidu.Platform91LoginAndPay;

/**
 * The game's settings, read from the manifest's meta-data, and the platform that the number
 * names: 1 is the Baidu/91 platform.
 */
public class GameConfig {
	private final Activity mActivity;
	private final int mPlatformType;
	private GameInfo mGameInfo;

	public GameConfig(Activity activity, int platformType) {
		mActivity = activity;
		mPlatformType = platformType;
	}

	/** Read on first use: the activity has no context yet while it is constructed. */
	public GameInfo getGameInfo() {
		if (mGameInfo == null) {
			Bundle meta;
			try {
				meta = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(),
						PackageManager.GET_META_DATA).metaData;
			} catch (PackageManager.NameNotFoundException e) {
				throw new IllegalStateException(e);
			}
			mGameInfo = new GameInfo();
			mGameInfo.app_id = meta.getInt("app_id");
			mGameInfo.app_key = meta.getString("app_key");
			mGameInfo.sdk_server = meta.getString("sdk_server");
			mGameInfo.pay_addr = meta.getString("pay_addr");
		}
		return mGameInfo;
	}

	public IPlatformLoginAndPay getPlatform() {
		return mPlatformType == 1 ? Platform91LoginAndPay.getInstance() : null;
	}
}
