/*
 * Drives Nd91Activity under Robolectric and checks the platform adapter through it: start and
 * login, each kind of login failure, logout and account management, account switch, session end,
 * pay, feedback, version info and the lifecycle. A local server is started once for the class.
 * setUp resets the static state of BDGameSDK and GSPlatform, since it outlives each test. launch
 * builds a fresh activity, edits its settings before create, and drains the main looper so the
 * SDK's posted answers are delivered before the assertions.
 */
package com.brinetor.xwlgj.platform.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.brinetor.IPlatformLoginAndPay;
import com.brinetor.PlatformAndGameInfo.GameInfo;
import com.brinetor.PlatformAndGameInfo.PayInfo;
import com.brinetor.PlatformAndGameInfo.VersionInfo;
import com.brinetor.xwlgj.FeedBackDialog;
import com.brinetor.xwlgj.LastLoginHelp;
import com.brinetor.xwlgj.YouaiConfig;
import com.guangsu.platform.GSPlatform;
import com.guangsu.platform.model.LoginResult;
import com.guangsu.platform.model.PayResult;

import java.time.Duration;
import java.util.function.Consumer;

import localserver.LocalServer;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Nd91ActivityTest {
	private static final String IMEI = "358240051111110";
	/**
	 * The toast expected after any failed login, whatever the cause.
	 */
	private static final String LOGIN_FAILED = "登录失败，点击重新登录";

	private ActivityController<Nd91Activity> controller;
	private Nd91Activity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		LocalServer.start();
	}

	@Before
	public void setUp() {
		// Each test starts with no inited SDK, a cancel pay answer and empty report lists, and
		// account 12345 has a token, so logins succeed unless a test changes this.
		BDGameSDK.reset();
		BDGameSDK.setAccount("12345", "token-12345");
		GSPlatform.getInstance().logins.clear();
		GSPlatform.getInstance().pays.clear();
	}

	@After
	public void tearDown() {
		// The lifecycle test destroys the activity itself, so only a live one is destroyed here.
		if (!activity.isDestroyed()) {
			controller.destroy();
		}
	}

	private static void idle() {
		// Runs the main looper's due tasks, which is where BDGameSDK's posted answers reach the
		// adapter.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Launches the app's activity as Android does, after the settings are changed as given. */
	private IPlatformLoginAndPay launch(Consumer<GameInfo> settings) {
		// Tests that launch several times end the previous activity first, so only one is live.
		if (controller != null && !activity.isDestroyed()) {
			controller.destroy();
		}
		controller = Robolectric.buildActivity(Nd91Activity.class);
		activity = controller.get();
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
		// The edits go to the GameInfo object the activity returns from then on, before create
		// hands it to the platform's init.
		settings.accept(activity.getGameInfo());
		controller.create();
		idle();
		return activity.getPlatform();
	}

	private IPlatformLoginAndPay launch() {
		return launch(info -> { });
	}

	@Test
	public void startInitsTheSdkAndLogsIn() {
		launch();
		// These values come from the app's manifest meta-data.
		assertEquals(1001, activity.getGameInfo().app_id);
		assertEquals("xwlgj-app-key", activity.getGameInfo().app_key);
		assertTrue(BDGameSDK.isInited());
		// The login wait dialog was shown with this message and then dismissed when the result
		// came.
		ProgressDialog waiting = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在登录", shadowOf(waiting).getMessage());
		assertFalse(waiting.isShowing());

		assertEquals("12345", activity.mLoginInfo.account_uid);
		assertEquals("91玩家12345", activity.mLoginInfo.account_nick_name);
		// The uid gets the prefix Android_91: 12345 becomes Android_9112345, the id later sent as
		// puid, userId and the pay report's userID.
		assertEquals("Android_9112345", activity.mLoginInfo.account_uid_str);
		assertEquals("登录成功，点击进入游戏", ShadowToast.getTextOfLatestToast());
		assertTrue(BDGameSDK.isFloatViewShown());
		// A successful login is also reported to GSPlatform, with the IMEI set in launch.
		LoginResult report = GSPlatform.getInstance().logins.get(0);
		assertEquals(IMEI, report.imei);
		assertEquals("Android_9112345", report.userId);
		assertEquals("Android_91", report.userType);
	}

	@Test
	public void startAndLoginFailures() {
		// An empty app_key makes BDGameSDK.init fail, so no login starts and no wait dialog is
		// ever made.
		launch(info -> info.app_key = "");
		assertEquals("启动失败", ShadowToast.getTextOfLatestToast());
		assertFalse(BDGameSDK.isInited());
		assertNull(ShadowDialog.getLatestDialog());

		// A cancelled login ends the wait but leaves no login info.
		BDGameSDK.setCancelLogin(true);
		launch();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(activity.mLoginInfo);
		BDGameSDK.setCancelLogin(false);

		// With no uid, the SDK's own login fails with code -21.
		BDGameSDK.setAccount(null, null);
		launch();
		assertEquals(LOGIN_FAILED, ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// An account without a token is refused by the check server.
		BDGameSDK.setAccount("12345", null);
		launch();
		assertEquals(LOGIN_FAILED, ShadowToast.getTextOfLatestToast());
		// The SDK login itself succeeded, so the adapter must have logged it out again after the
		// check failed.
		assertFalse(BDGameSDK.isLogined());
		assertNull(activity.mLoginInfo);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// A server that does not answer JSON.
		BDGameSDK.setAccount("12345", "token-12345");
		launch(info -> info.sdk_server = info.sdk_server.replace("/sdk/check", "/referrer.php"));
		assertEquals(LOGIN_FAILED, ShadowToast.getTextOfLatestToast());
		assertFalse(BDGameSDK.isLogined());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void logoutAndAccountManage() {
		IPlatformLoginAndPay platform = launch();
		// Logout clears both the SDK session and the adapter's own login info.
		platform.callLogout();
		assertFalse(BDGameSDK.isLogined());
		assertNull(platform.getLoginInfo());

		// Cleared by hand, so the assertion below can only pass on a fresh delivery.
		activity.mLoginInfo = null;
		// Account management logs in again, and its answer arrives on idle.
		platform.callAccountManage();
		idle();
		assertTrue(BDGameSDK.isLogined());
		assertEquals("12345", activity.mLoginInfo.account_uid);
	}

	@Test
	public void accountSwitchIsCheckedThenRedelivered() {
		launch();
		BDGameSDK.switchAccount("67890", "token-67890");
		// runOneTask delivers only the change-account answer and leaves whatever that queues for
		// the idle below.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals("67890", activity.mLoginInfo.account_uid);
		// There are two login reports: the launch login and the switched account.
		assertEquals(2, GSPlatform.getInstance().logins.size());

		// Message 23 returns the player to login, which re-delivers the account, still logged in.
		activity.mLoginInfo = null;
		idle();
		assertEquals("67890", activity.mLoginInfo.account_uid);
		assertTrue(BDGameSDK.isLogined());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void sessionInvalidLogsInAgain() {
		launch();
		activity.mLoginInfo = null;
		// endSession logs the SDK out and posts the session-invalid answer to the adapter's
		// listener.
		BDGameSDK.endSession();
		// Advancing the clock 100 ms lets delayed tasks run, then idle drains the login that
		// follows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		idle();
		assertTrue(BDGameSDK.isLogined());
		assertEquals("12345", activity.mLoginInfo.account_uid);
		// The second report comes from the login made after the session ended.
		assertEquals(2, GSPlatform.getInstance().logins.size());
	}

	@Test
	public void payIsUnpaidUntilTheSdkAnswersSuccess() throws Exception {
		IPlatformLoginAndPay platform = launch();
		// The server id goes out as the order's zone.
		LastLoginHelp.mServerID = "7";
		PayInfo pay = new PayInfo();
		pay.product_id = "gold60";
		pay.product_name = "60元宝";
		pay.price = 6.5;

		platform.callPayRecharge(pay);
		idle();
		PayOrderInfo order = BDGameSDK.getLastOrder();
		// The price 6.5 becomes 650 in cents, and the order's name is the fixed text checked here,
		// not pay.product_name.
		assertEquals(650, order.getTotalPriceCent());
		assertEquals("元宝", order.getProductName());
		JSONObject ext = new JSONObject(order.getExtInfo());
		assertEquals("Android_9112345", ext.getString("puid"));
		assertEquals("gold60", ext.getString("goodsId"));
		assertEquals("7", ext.getString("zone"));
		assertEquals("Android_91", ext.getString("platform"));
		// BDGameSDK answers cancel by default, so the first pay shows the cancel toast and sends
		// the game no pay info and GSPlatform no report.
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		assertNull(activity.mPayInfo);
		assertTrue(GSPlatform.getInstance().pays.isEmpty());

		BDGameSDK.setPayAnswer(BDGameSDK.PAY_SUCCESS);
		// With a success answer, the same PayInfo object comes back carrying the order serial and
		// result 0, and one report gives the price as the text 6.5.
		platform.callPayRecharge(pay);
		idle();
		assertSame(pay, activity.mPayInfo);
		assertEquals(BDGameSDK.getLastOrder().getCooperatorOrderSerial(), pay.order_serial);
		assertEquals(0, pay.result);
		PayResult report = GSPlatform.getInstance().pays.get(0);
		assertEquals("Android_9112345", report.userID);
		assertEquals("gold60", report.paidID);
		assertEquals("6.5", report.amount);
	}

	@Test
	public void feedbackOpensOnceInTheMainFrame() {
		IPlatformLoginAndPay platform = launch();
		LastLoginHelp.mPuid = "Android_9112345";
		LastLoginHelp.mGameid = "3";
		LastLoginHelp.mServerID = "7";
		LastLoginHelp.mPlayerId = "88";
		LastLoginHelp.mPlayerName = "hero";
		LastLoginHelp.mVipLvl = "2";
		LastLoginHelp.mPlatform = "91";
		Cocos2dxHelper.setEnteredMainFrame(false);
		platform.callPlatformFeedback();
		// Outside the main frame no FeedBackDialog opens; the latest dialog is still a
		// ProgressDialog.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

		Cocos2dxHelper.setEnteredMainFrame(true);
		platform.callPlatformFeedback();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof FeedBackDialog);
		assertTrue(dialog.isShowing());
		// FeedBackDialog's content view is the WebView itself, so it is the first child of the
		// content frame.
		WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// The LastLoginHelp fields are appended in this order, with mGameid sent as gameId and
		// mPlatform as platformId.
		assertEquals(YouaiConfig.UrlFeedBack + "?puid=Android_9112345&gameId=3&serverId=7&playerId=88"
				+ "&playerName=hero&vipLvl=2&platformId=91", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void versionInfoReachesTheGameButNullDoesNot() {
		IPlatformLoginAndPay platform = launch();
		VersionInfo version = new VersionInfo();
		platform.notifyVersionUpateInfo(version);
		assertSame(version, activity.mVersionInfo);
		// A null version info is dropped, so the game keeps the last one.
		platform.notifyVersionUpateInfo(null);
		assertSame(version, activity.mVersionInfo);
	}

	@Test
	public void adPageFollowsTheActivityAndDestroyEndsTheSdk() {
		IPlatformLoginAndPay platform = launch();
		// The adapter made an ad page at launch; latest lets the test follow it through the
		// activity's lifecycle.
		ActivityAdPage page = ActivityAdPage.latest;
		controller.start().resume();
		assertEquals("resumed", page.state);
		controller.pause();
		assertEquals("paused", page.state);
		controller.stop();
		assertEquals("stopped", page.state);
		// Closing the page shows a toast to the player.
		page.close();
		assertEquals("继续游戏", ShadowToast.getTextOfLatestToast());

		// Destroy ends the page, logs out and uninitialises the SDK, and clears the adapter's game
		// info.
		controller.destroy();
		assertEquals("destroyed", page.state);
		assertFalse(BDGameSDK.isLogined());
		assertFalse(BDGameSDK.isInited());
		assertNull(platform.getGameInfo());
	}
}
