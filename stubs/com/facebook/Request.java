// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt): the me request answers, on the
// main thread, the profile of the stand-in's account (a test sets it as JSON), or null when there
// is none or the session is not open.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import org.json.JSONException;
import org.json.JSONObject;

public class Request {
    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private static String profile;

    /** For a test: the account's profile as JSON, or null for none. */
    public static void setProfile(String json) {
        profile = json;
    }

    private final Session session;
    private final GraphUserCallback callback;

    private Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    public void executeAsync() {
        final String json = session.isOpened() ? profile : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                callback.onCompleted(json == null ? null : new GraphUser(new JSONObject(json)),
                        new Response());
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        });
    }
}
