/*
 * Adapts BDGameSDK to the game's IPlatformLoginAndPay contract as one shared instance. init
 * configures and starts the SDK and registers account-switch and session-invalid listeners.
 * callLogin hands a successful SDK login to notifyLoginResult, which checks the access token with
 * the game server and only then builds login_info and reports it to the game and to GSPlatform.
 * callPayRecharge needs that login_info, sends an order to the SDK, and the pay callback reports
 * success back through notifyPayRechargeRequestResult. The switchingAccount flag is shared by the
 * account-switch listener, notifyLoginResult and callLogout, so a switch does not wipe the new
 * session.
 */
package com.brinetor.xwlgj.platform.baidu;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.guangsu.platform.GSPlatform;
import com.guangsu.platform.model.LoginResult;
import com.guangsu.platform.model.PayResult;
import com.brinetor.IGameActivity;
import com.brinetor.IPlatformLoginAndPay;
import com.brinetor.PlatformAndGameInfo;
import com.brinetor.PlatformAndGameInfo.GameInfo;
import com.brinetor.PlatformAndGameInfo.LoginInfo;
import com.brinetor.PlatformAndGameInfo.PayInfo;
import com.brinetor.PlatformAndGameInfo.ShareInfo;
import com.brinetor.PlatformAndGameInfo.VersionInfo;
import com.brinetor.Util;
import com.brinetor.xwlgj.FeedBackDialog;
import com.brinetor.xwlgj.GameActivity;
import com.brinetor.xwlgj.GameInterface;
import com.brinetor.xwlgj.LastLoginHelp;
import com.brinetor.xwlgj.YouaiConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

public class Platform91LoginAndPay implements IPlatformLoginAndPay {

	private static final String TAG = Platform91LoginAndPay.class.getSimpleName();
	private static Platform91LoginAndPay sInstance = null;
	/**
	 * Creates the instance on first call and returns that same object on every later call.
	 */
	public static Platform91LoginAndPay getInstance()
	{
		if (sInstance == null) {
			sInstance = new Platform91LoginAndPay();
		}
		
		return sInstance;
	}
	
	/**
	 * These callbacks stay null until their setters run, and unInit sets them back to null; the
	 * SDK listeners call them directly.
	 */
	private IGameActivity mGameActivity;
	private GameInterface.IPlatformSDKStateCallback mPlatformSDKStateCallback;
	private GameInterface.IGameUpdateStateCallback mGameUpdateStateCallback;
	private GameInterface.IGameAppStateCallback mGameAppStateCallback;

	private Activity game_ctx = null;
	private PlatformAndGameInfo.GameInfo game_info = null;
	private PlatformAndGameInfo.LoginInfo login_info = null;
	private PlatformAndGameInfo.VersionInfo version_info = null;
	private PlatformAndGameInfo.PayInfo pay_info = null;
	
	private int auto_recalllogin_count = 0;
	
	private Platform91LoginAndPay()
	{
		
	}

	
	/**
	 * Expects game_info to carry app_id and app_key. setPlatformSDKStateCallback must already have
	 * been called when the SDK answers, because a success result calls mPlatformSDKStateCallback.
	 */
	@Override
	public void init(IGameActivity game_activity, GameInfo game_info)
	{		
		mGameActivity = game_activity;
		game_ctx = mGameActivity.getActivity();
		this.game_info = game_info;
		// These writes go into the caller's GameInfo object, so the caller sees the forced values
		// too.
		this.game_info.use_platform_sdk_type = 1;
		this.game_info.debug_mode = 1;
		this.game_info.screen_orientation = 1;
		
		BDGameSDKSetting sdkSetting = new BDGameSDKSetting();
		sdkSetting.setAppID(this.game_info.app_id);
		sdkSetting.setAppKey(this.game_info.app_key);
		sdkSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		sdkSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
		BDGameSDK.init(game_ctx, sdkSetting, new IResponse<Void>() {
			public void onResponse(int resultCode, String resultDesc,Void extraData) {
				// Result codes other than 0 and -10 are ignored, and for -10 the game is not
				// notified.
				switch (resultCode) {
				case 0: // init succeeded
					mPlatformSDKStateCallback.notifyInitPlatformSDKComplete();
					break;
				case -10: // init failed
					Toast.makeText(game_ctx, "启动失败", Toast.LENGTH_LONG).show();
					break;
				}
			}
		});
		
		// Both listeners cast game_ctx to GameActivity, so the activity passed to init must be
		// one.
		setSuspendWindowChangeAccountListener();
		setSessionInvalidListener();
	}

	
	@Override
	public void setPlatformSDKStateCallback(GameInterface.IPlatformSDKStateCallback callback)
	{
		mPlatformSDKStateCallback = callback;		
	}
	
	@Override
	public void setGameUpdateStateCallback(GameInterface.IGameUpdateStateCallback callback)
	{
		mGameUpdateStateCallback = callback;	
	}
	
	@Override
	public void setGameAppStateCallback(GameInterface.IGameAppStateCallback callback)
	{		
		mGameAppStateCallback = callback;			
	}
	
	@Override
	public int isSupportInSDKGameUpdate()
	{
		return 0;
	}
	
	@Override
	public int getPlatformLogoLayoutId()
	{
		return 0;
	}
	
	/**
	 * Clears everything set by init and the setters. sInstance is kept, so getInstance returns
	 * this same object afterwards and init has to run again before use.
	 */
	@Override
	public void unInit()
	{
		mGameActivity = null;
		
    	mPlatformSDKStateCallback = null;
    	mGameUpdateStateCallback = null;
    	mGameAppStateCallback = null;
		
		game_ctx = null;
		game_info = null;
		login_info = null;
		version_info = null;
		pay_info = null;
	}
		
	@Override
	public GameInfo getGameInfo()
	{
		return game_info;
	}
	
	
	@Override
	public void onLoginGame()
	{
		
	}

	@Override
	public void callLogin()
	{
		// The waiting view is hidden again by the cancel and failure cases below, or by the end of
		// notifyLoginResult on success.
		mGameAppStateCallback.showWaitingViewImp(true, -1, "正在登录");
		
		BDGameSDK.login(new IResponse<Void>() {
			public void onResponse(int resultCode, String resultDesc,Void extraData) {
				switch (resultCode) {
				case 0: // login succeeded
					// notifyLoginResult never reads its parameter; it works from the SDK state and
					// the login_info field.
					notifyLoginResult(login_info);
					break;
				case -20: // login cancelled
					mGameAppStateCallback.showWaitingViewImp(false,-1, "请重新登录");
					break;
				case -21: // login failed
					mGameAppStateCallback.showWaitingViewImp(false,-1, "请重新登录");
					mGameActivity.showToastMsg("登录失败，点击重新登录");
					break;
				}
			}
		});
	}
	
	@Override
	public void notifyLoginResult(LoginInfo login_result)
	{
		if(!BDGameSDK.isLogined())
		{
			mGameActivity.showToastMsg("登录失败，点击重新登录");
			// In this branch the waiting view is left as it is.
			callLogout();
		}
		else
		{
			// The account-switch listener calls this method once before it sets switchingAccount, so
			// that call runs the full server check. The next call only re-delivers login_info and
			// clears the flag.
			if(switchingAccount)
			{
				switchingAccount = false;
				mGameAppStateCallback.notifyLoginResut(login_info);
				return;
			}
			

			// The URL comes from the activity's GameInfo, not from the game_info field stored by
			// init.
			String serverUrl = mGameActivity.getGameInfo().sdk_server;
    	    try {    	        
    	        Map<String, Object> params = new HashMap<String, Object>();
    	        // The request body is a JSON object whose only key is AccessToken.
    	        params.put("AccessToken", BDGameSDK.getLoginAccessToken());
    	        String body = Util.encodeJson(params);
    	        Log.w(TAG, "[请求参数]");
    	        String result = Util.doPost(serverUrl, body);
    	        Log.w(TAG, "[响应结果]" + result);
    	        // This logout does not leave the method. Parsing below then throws for such a
    	        // result, and the outer catch handles it.
    	        if (result == null || result.equals("") || result.startsWith("{") == false) {
    	            mGameActivity.showToastMsg("登录失败，点击重新登录");
    	        	callLogout();
    				Log.w(TAG, "接口返回异常,result:" + result);
    	        } 
    	        
    	        JSONObject json = new JSONObject(result);
    			// optInt gives 0 when ResultCode is missing, so a reply without it counts as a
    			// failed login.
    			int intCode = json.optInt("ResultCode");
    			if(intCode == 1)
    			{
    				String uid = BDGameSDK.getLoginUid();
    	        	login_info = new LoginInfo();
    				login_info.login_result = 0;					
    				login_info.account_uid = uid;
    				// The nickname and uid string are derived from the SDK uid. A uid of 123 gives
    				// "91玩家123" and "Android_91123".
    				login_info.account_nick_name = "91玩家" + login_info.account_uid;
    				login_info.account_uid_str = "Android_91" + login_info.account_uid;
    				mGameActivity.showToastMsg("登录成功，点击进入游戏");
    				mGameAppStateCallback.notifyLoginResut(login_info);
    				
    				BDGameSDK.showFloatView(game_ctx);
    				
    				// GSPlatform reporting is isolated in its own try, so a failure there does not
    				// undo a login that has already been reported.
    				try{
    					
    					LoginResult loginResult = new LoginResult();
						String szDevice = ((GameActivity)mGameActivity).getDeviceInfo();
						loginResult.setImei(szDevice);
						loginResult.setUserId(login_info.account_uid_str);
						loginResult.setUserType("Android_91");
						loginResult.setGameName("xwlgj");
						loginResult.setGamePackage("com.brinetor.xwlgj.platform.nd91");
						GSPlatform.getInstance().loginResult(loginResult);
					}catch(Exception e){
						e.printStackTrace();
					}
    				

    			} else {
    				mGameActivity.showToastMsg("登录失败，点击重新登录");
    	        	callLogout();
    			}

    	        Log.w(TAG, "调用sidInfo接口结束");
    	    } catch (Exception e) {
    	    	e.printStackTrace();
    	        Log.w(TAG, "接口返回异常");
    	    }


			// Runs on every logged-in path, including after a caught exception, so the waiting
			// view from callLogin is always hidden here.
			mGameAppStateCallback.showWaitingViewImp(false,-1, "请重新登录");

		}
	}
	
	@Override
	public LoginInfo getLoginInfo()
	{
		return login_info;
	}
	
	@Override
	public void callLogout()
	{
		// While an account switch is in progress, logout is suppressed, so a failed check cannot
		// clear the new session.
		if(!switchingAccount)
		{
			login_info = null;
			BDGameSDK.logout();
		}
	}

	@Override
	public void callCheckVersionUpate()
	{
		
	}

	@Override
	public void notifyVersionUpateInfo(VersionInfo version_info)
	{
		// A null value is stored too, but only a non-null one is forwarded to the update callback.
		this.version_info = version_info;
				
		if(version_info != null)
		{
			mGameUpdateStateCallback.notifyVersionCheckResult(version_info);
		}
	}
	

	/**
	 * Returns 0 once the order has been handed to the SDK, and -1 if building it throws, for
	 * example when login_info is still null because no login has succeeded. The real outcome
	 * arrives later in the callback.
	 */
	@Override
	public int callPayRecharge(PayInfo pay_info)
	{
        try{
    		// A fresh random UUID serves as the cooperator order serial on every call, so repeated
    		// calls never reuse an order id.
    		String cpOrderId = UUID.randomUUID().toString();

        	Map<String, Object> map = new HashMap<String, Object>();
        	map.put("puid", login_info.account_uid_str);
        	map.put("goodsId", pay_info.product_id);
        	map.put("zone", LastLoginHelp.mServerID);
        	map.put("platform", "Android_91");
        	
        	String extInfo = new JSONObject(map).toString();
        	
            PayOrderInfo payOrderInfo = new PayOrderInfo();
            payOrderInfo.setCooperatorOrderSerial(cpOrderId);
            payOrderInfo.setProductName("元宝");
            // Converts to cents, rounded to the nearest cent, so a price of 6.5 becomes 650.
            long p = Math.round(pay_info.price * 100);
            payOrderInfo.setTotalPriceCent(p);
            payOrderInfo.setExtInfo(extInfo);
            
            // The callback reads pay_info from this field. A second call before the first callback
            // arrives replaces it.
            this.pay_info = pay_info;
    		
    		final Platform91LoginAndPay pay = this;
    		
            BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
    			public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData)
    			{
    				// Every result code ends in a toast. A code not handled below shows an empty
    				// message.
    				String str = "";
    				switch (resultCode) {
    				case 0: // pay succeeded
    					str = "支付成功";
    					str += ":";
    					str += resultDesc;                       
    					
						try{
							 PayResult payResult = new PayResult();
	                         payResult.setStatus("1");
	                         payResult.setUserID(pay.login_info.account_uid_str);
	                         payResult.setPaidID(pay.pay_info.product_id);
	                         // The amount is sent as the double's string form, so a price of 6
	                         // becomes "6.0".
	                         payResult.setAmount(pay.pay_info.price + "");
	                         payResult.setPaidType("Android_91");
	                         payResult.setDescribe("GOLD");
	                         GSPlatform.getInstance().payResult(payResult);
						}catch(Exception e){
							e.printStackTrace();
						}
                         
    					// Only success reaches the game. Failure, cancellation and unknown results
    					// only show a toast.
    					pay.pay_info.order_serial = extraData.getCooperatorOrderSerial();
    					pay.pay_info.result = 0;
    					pay.notifyPayRechargeRequestResult(pay.pay_info);
    					break;					
    				case -31: // pay failed
    					str = "支付失败：" + resultDesc;
    					break;
    				case -30: // pay cancelled
    					str = "取消支付";                	
    					break;
    				case -32: // order submitted, result unknown
    					str = "订单已经提交，支付结果未知";
    					break;
    				}
    				
    				Toast.makeText(pay.game_ctx, str, Toast.LENGTH_LONG).show();
    			}
    		});
		
        }
        catch(Throwable e)
        {
        	e.printStackTrace();
        	return -1;
        }
        
    	return 0;
	}
	
	@Override
	public void notifyPayRechargeRequestResult(PayInfo pay_info)
	{
		mGameAppStateCallback.notifyPayRechargeResult(pay_info);
	}
	
	@Override
	public void callAccountManage()
	{
		// Logs out through the SDK directly, skipping callLogout, so login_info is kept and
		// switchingAccount is not checked before the new login.
		if(BDGameSDK.isLogined())
		{
			BDGameSDK.logout();
		}
		
		this.callLogin();		
	}

	/**
	 * Set only by the account-switch listener and cleared by the next notifyLoginResult call.
	 */
	private boolean switchingAccount = false;
	private void setSuspendWindowChangeAccountListener() {
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch (resultCode) {
				case 0: // account switched
					// This runs while the flag is still false, so the new account gets the full
					// server check before the relogin message is posted.
					notifyLoginResult(login_info);
					switchingAccount = true;
					((GameActivity)game_ctx).getMainHandler().sendEmptyMessage(GameActivity.MSG_RELOGIN);
					break;
				case -21: // account switch failed
					mGameAppStateCallback.showWaitingViewImp(false,-1, "请重新登录");
					((GameActivity)game_ctx).getMainHandler().sendEmptyMessageDelayed(GameActivity.MSG_RELOGIN,100);
					break;
				}
			}
		});
	}
	
	@Override
	public String generateNewOrderSerial()
	{
		// No serial is produced here; callPayRecharge makes its own UUID.
		return null;
	}
	
	@Override
	public void callPlatformFeedback()
	{
		// Feedback opens only after the native side has entered its main frame.
		if (Cocos2dxHelper.nativeHasEnterMainFrame()) {
			// Only the player name is URI-encoded; the other LastLoginHelp values go into the
			// query as they are.
			String _url = YouaiConfig.UrlFeedBack + "?puid=" + LastLoginHelp.mPuid + "&gameId=" + LastLoginHelp.mGameid
					+ "&serverId=" + LastLoginHelp.mServerID + "&playerId=" + LastLoginHelp.mPlayerId + "&playerName="
					+ Uri.encode(LastLoginHelp.mPlayerName) + "&vipLvl=" + LastLoginHelp.mVipLvl + "&platformId="
					+ LastLoginHelp.mPlatform;
			FeedBackDialog.getInstance(game_ctx, _url).show();
		}
	}

	/**
	 * Sharing, BBS, pause, resume, exit and toolbar hooks do nothing for this platform.
	 */
	@Override
	public void callPlatformSupportThirdShare(ShareInfo share_info)
	{
		
	}
	
	@Override
	public void callPlatformGameBBS()
	{
		
	}
	
	@Override
	public void onGamePause()
	{
		
	}
	
	@Override
	public void onGameResume()
	{
		
	}
	
	@Override
	public void onGameExit()
	{
		
	}

	@Override
	public void callToolBar(boolean visible)
	{
		
	}
	
	@Override
	public boolean isTryUser()
	{
		// There are no trial users here, so the bind methods below stay empty.
		return false;
	}

	@Override
	public void callBindTryToOkUser()
	{
		
	}
	
	@Override
	public void receiveGameSvrBindTryToOkUserResult(int result)
	{
		
	}
	
	private void setSessionInvalidListener()
	{
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			public void onResponse(int resultCode, String resultDesc,Void extraData) {
				switch (resultCode) {
				case 0: // session invalid
					((GameActivity)game_ctx).getMainHandler().sendEmptyMessageDelayed(GameActivity.MSG_RELOGIN,100);
					break;
              	}
			}
		});
	}

	/**
	 * Guest login and this logout variant do nothing for this platform.
	 */
	@Override
	public void callGuest() {

	}

	@Override
	public void callElogout() {

	}

	@Override
	public void callPlatformSupportThirdShareTow(String strTitle,
			String strContent, String strImage) {
	}
}
