/*
 * Runs a Facebook login for an Activity and hands the user's profile to a
 * DorraraBase.DialogListener. The constructor calls fbLogin, which drops any active session, then
 * builds, activates and opens a new one for read permissions. The shared SessionStatusCallback
 * reacts to state changes by sending an asynchronous me request. Its result is packed into a
 * Bundle for listener.onComplete, and failures go to listener.onError. The hosting Activity must
 * forward its onActivityResult to handleActivityResult so that the login result reaches the active
 * session.
 */
package com.dorrara.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookConnect {

    // variables for FacebookLogin
    private Session.StatusCallback statusCallback = new SessionStatusCallback();

    private Activity context;

    private DorraraBase.DialogListener listener;
    
    private DorraraBase mDorrara;

    /**
     * Login starts inside the constructor, so the listener can be called at any point after
     * construction, once the asynchronous steps finish.
     */
    public FacebookConnect(Activity mcontext, DorraraBase dorrara, DorraraBase.DialogListener mlistener) {
    	this.context = mcontext;
        this.listener = mlistener;
        this.mDorrara = dorrara;
        fbLogin();
    }
    
    public void fbLogin() {
        // login on facebook
        // Logging out first makes every login start from a freshly built session instead of
        // reusing a cached token.
        fbLogout();
        Session session = new Session.Builder(this.context).build();
        	
        // The session must be active before it is opened, because fbLogout and
        // handleActivityResult reach it only through Session.getActiveSession, not through a
        // field.
        Session.setActiveSession(session);

        if (!session.isOpened() && !session.isClosed()) {
            // A session that is neither opened nor closed has not been opened yet; openForRead
            // starts the login with these five read permissions and reports each state change to
            // statusCallback.
            session.openForRead(new Session.OpenRequest(
                    this.context).setPermissions(
                    Arrays.asList("public_profile", "email", "user_hometown", "user_location",
                            "user_birthday")).setCallback(this.statusCallback));
            Log.i("SESSION", "OPENFORREAD");
        } else {
            Session.openActiveSession(this.context, false, this.statusCallback);
            Log.i("SESSION", "OPENACTIVE");
            Log.e("SESSION", session.getState().toString());
            DorraraError e = new DorraraError("Facebook Login Error!!");
            listener.onError(e);
        }
    }

    /**
     * Static, so it can be called without a login object; it closes the active session, clears its
     * stored token and unsets it, and does nothing when no session is active.
     */
    public static void fbLogout() {
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().closeAndClearTokenInformation();
            Session.setActiveSession(null);
        }
    }

    /**
     * Passes an activity result on to the active Facebook session.
     * 
     * @param requestCode
     * @param resultCode
     * @param intent
     */

    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e("FacebookConnect", Integer.toString(requestCode));
        Log.e("FacebookConnect", "handleActivityResult called");
        // Forwards to whichever session is active at that moment, so it must follow fbLogin; this
        // is how the login UI's result completes the open and reaches statusCallback.
        Session.getActiveSession().onActivityResult(this.context, requestCode, resultCode,
                intent);
    }

    /**
     * Called on each session state change. An opened session starts the profile request; a failed
     * login reports an error to the listener.
     */
    private class SessionStatusCallback implements Session.StatusCallback {
        /**
         * Each call that finds the session opened starts a new me request. A state that is neither
         * opened nor failed, and carries no exception, reaches neither listener method.
         */
        public void call(Session session, SessionState state, Exception exception) {
            Util.log("LOGIN", "session");
            if (session.isOpened()) {
                Util.log("LOGIN", "sessionOpened");
                
                    Request request = Request.newMeRequest(session,
                            new Request.GraphUserCallback() {
                                public void onCompleted(GraphUser user, Response response) {
                                    if (user != null) {
                                        Bundle params = new Bundle();
                                        Log.i("Facebook User", user.toString());
                                        Util.log("USER", user.toString());

                                        Util.log("LOGIN", user.getId());
                                        // The Bundle carries facebook_id, name, email, gender,
                                        // birthday and access_token, plus user_location and
                                        // hometown when present; getProperty may yield null for
                                        // email or gender, and putString then stores a null value.
                                        params.putString("facebook_id", user.getId());
                                        params.putString("name", user.getName());
                                        params.putString("email",
                                                (String) user.getProperty("email"));
                                        params.putString("gender",
                                                (String) user.getProperty("gender"));
                                        params.putString("birthday", user.getBirthday());
                                        params.putString("access_token", session.getAccessToken());
                                        // location and hometown from the graph user
                                        if (user.getLocation() != null) {
                                            params.putString("user_location", user.getLocation()
                                                    .getProperty("name").toString());
                                        }
                                        // optString returns an empty string when hometown is
                                        // absent; parsing that throws JSONException, so the catch
                                        // leaves hometown out while onComplete still runs.
                                        String hometownJSON = user.getInnerJSONObject().optString(
                                                "hometown");
                                        try {
                                            JSONObject home = new JSONObject(hometownJSON);
                                            String hometown = home.getString("name");
                                            Log.i("JSONOBJECT", hometown);
                                            params.putString("hometown", hometown);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        listener.onComplete(params);
                                    } else {
                                        // The me request failed: the listener gets an error.
                                        Log.i("Acme Facebook", "GraphUser is null");
                                        listener.onError(new DorraraError("Facebook Login Error!!"));
                                    }
                                }
                            });
                    // onCompleted fires later, so call returns before the listener is notified.
                    request.executeAsync();
                
            } else if (exception != null || state == SessionState.CLOSED_LOGIN_FAILED) {
                // Login cancelled or failed.
                listener.onError(new DorraraError("Facebook Login Error!!"));
            }
        }

    }

}
