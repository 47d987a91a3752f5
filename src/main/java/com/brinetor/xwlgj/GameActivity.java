package com.brinetor.xwlgj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.widget.Toast;

import com.brinetor.IGameActivity;
import com.brinetor.IPlatformLoginAndPay;
import com.brinetor.PlatformAndGameInfo.GameInfo;
import com.brinetor.PlatformAndGameInfo.LoginInfo;
import com.brinetor.PlatformAndGameInfo.PayInfo;
import com.brinetor.PlatformAndGameInfo.VersionInfo;
import com.dorrara.android.Util;

/**
 * The game's activity: it starts the platform that mGameCfg names, logs the player in, and keeps
 * the platform's login, pay and version results for the game engine.
 */
public class GameActivity extends Activity implements IGameActivity,
		GameInterface.IPlatformSDKStateCallback, GameInterface.IGameUpdateStateCallback,
		GameInterface.IGameAppStateCallback {

	/** The message that returns the player to login. */
	public static final int MSG_RELOGIN = 23;

	protected GameConfig mGameCfg;

	public LoginInfo mLoginInfo;
	public PayInfo mPayInfo;
	public VersionInfo mVersionInfo;

	private ProgressDialog mWaitingDialog;
	private Handler mMainHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform checks the login with its server on the main thread.
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
		mMainHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_RELOGIN) {
					getPlatform().callLogout();
					getPlatform().callLogin();
				}
			}
		};
		IPlatformLoginAndPay platform = getPlatform();
		platform.setPlatformSDKStateCallback(this);
		platform.setGameUpdateStateCallback(this);
		platform.setGameAppStateCallback(this);
		platform.init(this, getGameInfo());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getPlatform().unInit();
	}

	public IPlatformLoginAndPay getPlatform() {
		return mGameCfg.getPlatform();
	}

	public Handler getMainHandler() {
		return mMainHandler;
	}

	public String getDeviceInfo() {
		return Util.getIMEI(this);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public GameInfo getGameInfo() {
		return mGameCfg.getGameInfo();
	}

	@Override
	public void showToastMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void notifyInitPlatformSDKComplete() {
		getPlatform().callLogin();
	}

	@Override
	public void notifyVersionCheckResult(VersionInfo version_info) {
		mVersionInfo = version_info;
	}

	@Override
	public void showWaitingViewImp(boolean show, int type, String msg) {
		if (show) {
			if (mWaitingDialog == null) {
				mWaitingDialog = new ProgressDialog(this);
				mWaitingDialog.setCancelable(false);
			}
			mWaitingDialog.setMessage(msg);
			mWaitingDialog.show();
		} else if (mWaitingDialog != null) {
			mWaitingDialog.dismiss();
		}
	}

	@Override
	public void notifyLoginResut(LoginInfo login_info) {
		// A login result ends the wait, also where the platform re-delivers a switched account.
		showWaitingViewImp(false, -1, null);
		mLoginInfo = login_info;
	}

	@Override
	public void notifyPayRechargeResult(PayInfo pay_info) {
		mPayInfo = pay_info;
	}
}
