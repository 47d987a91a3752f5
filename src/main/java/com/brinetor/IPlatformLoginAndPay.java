/*
 * Declares what the game asks of a login and payment platform: setup and teardown, login and
 * logout, version check, recharge, sharing, trial accounts and lifecycle hooks. GameActivity
 * registers its three GameInterface callbacks before it calls init with itself and its GameInfo in
 * onCreate. It calls callLogin when notifyInitPlatformSDKComplete arrives and unInit in onDestroy,
 * and a relogin message runs callLogout then callLogin.
 */
package com.brinetor;

import com.brinetor.PlatformAndGameInfo.GameInfo;
import com.brinetor.PlatformAndGameInfo.LoginInfo;
import com.brinetor.PlatformAndGameInfo.PayInfo;
import com.brinetor.PlatformAndGameInfo.ShareInfo;
import com.brinetor.PlatformAndGameInfo.VersionInfo;
import com.brinetor.xwlgj.GameInterface;

/**
 * A login and payment platform, as the game drives it.
 */
public interface IPlatformLoginAndPay {
	void init(IGameActivity game_activity, GameInfo game_info);

	void setPlatformSDKStateCallback(GameInterface.IPlatformSDKStateCallback callback);

	void setGameUpdateStateCallback(GameInterface.IGameUpdateStateCallback callback);

	void setGameAppStateCallback(GameInterface.IGameAppStateCallback callback);

	int isSupportInSDKGameUpdate();

	int getPlatformLogoLayoutId();

	void unInit();

	GameInfo getGameInfo();

	void onLoginGame();

	void callLogin();

	void notifyLoginResult(LoginInfo login_result);

	LoginInfo getLoginInfo();

	void callLogout();

	void callCheckVersionUpate();

	void notifyVersionUpateInfo(VersionInfo version_info);

	/**
	 * The Baidu adapter's test expects a price of 6.5 to go out as 650 cents, and pay_info to
	 * reach the game only on a success answer.
	 */
	int callPayRecharge(PayInfo pay_info);

	void notifyPayRechargeRequestResult(PayInfo pay_info);

	void callAccountManage();

	String generateNewOrderSerial();

	void callPlatformFeedback();

	void callPlatformSupportThirdShare(ShareInfo share_info);

	void callPlatformGameBBS();

	void onGamePause();

	void onGameResume();

	void onGameExit();

	void callToolBar(boolean visible);

	boolean isTryUser();

	void callBindTryToOkUser();

	void receiveGameSvrBindTryToOkUserResult(int result);

	void callGuest();

	void callElogout();

	void callPlatformSupportThirdShareTow(String strTitle, String strContent, String strImage);
}
