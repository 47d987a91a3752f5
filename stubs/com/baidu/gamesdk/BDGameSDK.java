// Stand-in for the Baidu game SDK (a sign-in and billing service, not rebuilt). It logs in the
// stand-in's one account, which a test sets, and answers every call later on the main thread, as
// the SDK does. Pay answers unpaid unless a test's own call sets success.
package com.baidu.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {
    public static final int PAY_SUCCESS = 0, PAY_CANCEL = -30, PAY_FAIL = -31;

    private static String accountUid, accountToken;
    private static boolean inited, loggedIn, floatViewShown, cancelLogin;
    private static int payAnswer = PAY_CANCEL;
    private static PayOrderInfo lastOrder;
    private static IResponse<Void> changeAccountListener, sessionInvalidListener;

    private static <T> void answer(IResponse<T> response, int code, String desc, T data) {
        new Handler(Looper.getMainLooper()).post(() -> response.onResponse(code, desc, data));
    }

    public static void init(Context context, BDGameSDKSetting setting, IResponse<Void> response) {
        inited = setting.appId != 0 && setting.appKey != null && !setting.appKey.isEmpty();
        answer(response, inited ? 0 : -10, inited ? "init ok" : "no app id or key", null);
    }

    /**
     * Signs in the account that setAccount gave, with no screen, where the Baidu SDK shows its own
     * login view to the player.
     */
    public static void login(IResponse<Void> response) {
        if (cancelLogin) {
            answer(response, -20, "login cancelled", null);
        } else if (!inited || accountUid == null) {
            answer(response, -21, "login failed", null);
        } else {
            loggedIn = true;
            answer(response, 0, "login ok", null);
        }
    }

    public static boolean isLogined() {
        return loggedIn;
    }

    public static String getLoginUid() {
        return loggedIn ? accountUid : null;
    }

    public static String getLoginAccessToken() {
        return loggedIn ? accountToken : null;
    }

    public static void logout() {
        loggedIn = false;
        floatViewShown = false;
    }

    /**
     * Only sets a flag and ignores the activity, where the Baidu SDK shows its floating toolbar
     * over that activity.
     */
    public static void showFloatView(Activity activity) {
        floatViewShown = true;
    }

    /**
     * Answers payAnswer with no payment screen, where the Baidu SDK takes the player through its
     * own payment view.
     */
    public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        lastOrder = order;
        int code = !loggedIn ? PAY_FAIL : payAnswer;
        answer(response, code, code == 0 ? "paid" : "unpaid", order);
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void destroy() {
        logout();
        inited = false;
    }

    // What a test sets and reads.

    public static void reset() {
        destroy();
        accountUid = accountToken = null;
        cancelLogin = false;
        payAnswer = PAY_CANCEL;
        lastOrder = null;
    }

    public static void setAccount(String uid, String token) {
        accountUid = uid;
        accountToken = token;
    }

    public static void setCancelLogin(boolean cancel) {
        cancelLogin = cancel;
    }

    public static void setPayAnswer(int code) {
        payAnswer = code;
    }

    public static boolean isInited() {
        return inited;
    }

    public static PayOrderInfo getLastOrder() {
        return lastOrder;
    }

    public static boolean isFloatViewShown() {
        return floatViewShown;
    }

    /** The player switches account from the floating window. */
    public static void switchAccount(String uid, String token) {
        setAccount(uid, token);
        loggedIn = true;
        answer(changeAccountListener, 0, "account changed", null);
    }

    /** The session ends on the SDK's side. */
    public static void endSession() {
        logout();
        answer(sessionInvalidListener, 0, "session invalid", null);
    }
}
