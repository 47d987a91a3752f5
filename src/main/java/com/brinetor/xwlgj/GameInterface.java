/*
 * Groups the three callback interfaces a platform adapter reports through: SDK init done, the
 * version check result, and the waiting view, login and pay results. GameActivity implements all
 * three and registers itself with the platform before init.
 */
package com.brinetor.xwlgj;

import com.brinetor.PlatformAndGameInfo.LoginInfo;
import com.brinetor.PlatformAndGameInfo.PayInfo;
import com.brinetor.PlatformAndGameInfo.VersionInfo;

/**
 * The callbacks through which a platform adapter reports to the game.
 */
public class GameInterface {
	public interface IPlatformSDKStateCallback {
		void notifyInitPlatformSDKComplete();
	}

	public interface IGameUpdateStateCallback {
		void notifyVersionCheckResult(VersionInfo version_info);
	}

	public interface IGameAppStateCallback {
		void showWaitingViewImp(boolean show, int type, String msg);

		void notifyLoginResut(LoginInfo login_info);

		void notifyPayRechargeResult(PayInfo pay_info);
	}
}
