/*
 * Checks the publisher library under Robolectric: Facebook login through FacebookConnect, the
 * install-referrer receiver and the localised text tables. The listener adds each onComplete
 * bundle and each onError to lists, and the tests read their results from these. login builds a
 * host activity, forwards an authorize result to FacebookConnect, and drains the main looper so
 * the profile request's answer arrives. The referrer test starts the local server and polls its
 * queue of received queries.
 */
package com.dorrara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dorrara.android.cpi.InstallReferrerReceiver;
import com.dorrara.android.language.MText;
import com.dorrara.android.language.THAIString;
import com.dorrara.android.language.TWString;
import com.dorrara.android.language.USString;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublisherLibraryTest {
    /**
     * The JSON object is left open, so a test can add a hometown and close it, as in
     * facebookLoginHandsTheProfileOn, or just close it with a brace.
     */
    private static final String PROFILE = "{\"id\":\"1001\",\"name\":\"Somchai\",\"email\":\"s@mail.test\","
            + "\"gender\":\"male\",\"birthday\":\"01/02/1990\",\"location\":{\"name\":\"Bangkok\"}";

    /**
     * Each login should add to exactly one of these two lists, which the counts below rely on.
     */
    private final List<Bundle> completed = new ArrayList<>();
    private final List<DorraraError> errors = new ArrayList<>();
    private final DorraraBase.DialogListener listener = new DorraraBase.DialogListener() {
        public void onComplete(Bundle values) {
            completed.add(values);
        }

        public void onError(DorraraError e) {
            errors.add(e);
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as the hosting activity does: it forwards the login activity's result. */
    private FacebookConnect login(int resultCode) {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FacebookConnect facebook = new FacebookConnect(activity, new DorraraBase(), listener);
        // The result comes in with the default authorize request code and no data intent, as a
        // hosting activity would forward it.
        facebook.handleActivityResult(Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE, resultCode, null);
        idle();
        return facebook;
    }

    @Test
    public void facebookLoginHandsTheProfileOn() {
        // Sets the JSON the next profile request answers with; null, used later, makes that
        // request fail.
        Request.setProfile(PROFILE + ",\"hometown\":{\"name\":\"Chiang Mai\"}}");
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FacebookConnect facebook = new FacebookConnect(activity, new DorraraBase(), listener);
        // Constructing FacebookConnect already opens a session, which waits in OPENING with these
        // read permissions.
        Session session = Session.getActiveSession();
        assertEquals(SessionState.OPENING, session.getState());
        assertEquals(Arrays.asList("public_profile", "email", "user_hometown", "user_location",
                "user_birthday"), session.getPermissions());

        facebook.handleActivityResult(Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE, Activity.RESULT_OK, null);
        idle();
        // Fields keep their names, except that id goes out as facebook_id, location.name as
        // user_location and hometown.name as hometown; the session's token is added too.
        Bundle user = completed.get(0);
        assertEquals("1001", user.getString("facebook_id"));
        assertEquals("Somchai", user.getString("name"));
        assertEquals("s@mail.test", user.getString("email"));
        assertEquals("male", user.getString("gender"));
        assertEquals("01/02/1990", user.getString("birthday"));
        assertEquals(session.getAccessToken(), user.getString("access_token"));
        assertEquals("Bangkok", user.getString("user_location"));
        assertEquals("Chiang Mai", user.getString("hometown"));

        // Logout closes and clears the active session, and its token goes with it.
        FacebookConnect.fbLogout();
        assertNull(Session.getActiveSession());
        assertTrue(session.isClosed());
        assertNull(session.getAccessToken());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void facebookLoginWithoutHometownProfileOrConsent() {
        Request.setProfile(PROFILE + "}");
        login(Activity.RESULT_OK);
        assertEquals("Somchai", completed.get(0).getString("name"));
        // Without a hometown in the profile, the key is left out rather than set empty.
        assertFalse(completed.get(0).containsKey("hometown"));

        assertTrue(errors.isEmpty());

        // A failed profile request or a cancelled login reaches the listener as an error.
        Request.setProfile(null);
        login(Activity.RESULT_OK);
        // The failed request adds an error and no bundle: completed stays at 1 and errors rises to
        // 1.
        assertEquals(1, completed.size());
        assertEquals(1, errors.size());

        Request.setProfile(PROFILE + "}");
        login(Activity.RESULT_CANCELED);
        // A cancelled result leaves the session in CLOSED_LOGIN_FAILED and counts as the second
        // error.
        assertEquals(SessionState.CLOSED_LOGIN_FAILED, Session.getActiveSession().getState());
        assertEquals(1, completed.size());
        assertEquals(2, errors.size());
    }

    @Test
    public void installReferrerIsReportedWhileOnline() throws Exception {
        LocalServer.start();
        // The server keeps running, so earlier queries are cleared before this test reads the
        // queue.
        LocalServer.referrerQueries.clear();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId("358240051111110");
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=ads&utm_campaign=a b");
        context.sendBroadcast(install);
        idle();
        // The ? prefix lets Uri.parse read the recorded query, and the referrer comes back
        // decoded, space included.
        Uri sent = Uri.parse("?" + LocalServer.referrerQueries.poll(20, TimeUnit.SECONDS));
        assertEquals("358240051111110", sent.getQueryParameter("imei"));
        assertEquals("com.brinetor.xwlgj.platform.baidu", sent.getQueryParameter("package_id"));
        assertEquals("android", sent.getQueryParameter("device"));
        assertEquals("utm_source=ads&utm_campaign=a b", sent.getQueryParameter("referrer"));
        // The same referrer also reaches the sponsorpay InstallReferrerReceiver.
        assertEquals("utm_source=ads&utm_campaign=a b",
                com.sponsorpay.advertiser.InstallReferrerReceiver.lastReferrer);

        // Offline nothing is sent, but SponsorPay still gets the intent.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Null network info is what Util.isOnline counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        context.sendBroadcast(install.putExtra("referrer", "offline"));
        idle();
        // Nothing is polled here: an offline report would stay queued, and the next poll, which
        // expects no referrer, would read it instead.
        assertEquals("offline", com.sponsorpay.advertiser.InstallReferrerReceiver.lastReferrer);

        // Another action is reported by its name.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Called directly rather than broadcast, after the network is restored.
        new InstallReferrerReceiver().onReceive(context, new Intent("com.example.OTHER"));
        sent = Uri.parse("?" + LocalServer.referrerQueries.poll(20, TimeUnit.SECONDS));
        assertEquals("com.example.OTHER", sent.getQueryParameter("action"));
        assertNull(sent.getQueryParameter("referrer"));
    }

    @Test
    public void textsComeFromTheirTables() {
        String thaiConfirm = "\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19";
        // MText.getText answers with THAIString's value for a known key.
        assertEquals(thaiConfirm, MText.getText("Confirm"));
        // An en_US locale gives the same value.
        assertEquals(thaiConfirm, MText.getText("Confirm", "en_US"));
        assertEquals(thaiConfirm, THAIString.getValue("Confirm"));
        // An unknown key comes back as the key itself.
        assertEquals("No such key", MText.getText("No such key"));
        assertEquals("MOL International", USString.getValue("MOL V2"));
        assertEquals("\u78ba\u5b9a", TWString.getValue("Confirm"));
    }
}
