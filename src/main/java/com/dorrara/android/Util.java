/*
 * Static helpers for the publisher library: a debug log, an online check, the device id and a
 * blocking HTTP call. http is the transport under AsyncRequest (query string or form body, as
 * Method picks) and com.brinetor.Util.doPost (JSON), and getIMEI supplies
 * GameActivity.getDeviceInfo.
 */
package com.dorrara.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class Util {
    public enum Method { get, post }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null info, which counts as offline.
        return info != null && info.isConnected();
    }

    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * Posts the body (none: a GET) to the url and returns the response text, or null when the
     * call fails.
     */
    public static String http(String url, String body, String contentType) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // A timeout throws an IOException, so a silent server ends in null after 10 seconds
            // instead of holding the caller.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // A null body means GET, since output is never enabled, and contentType then goes
            // unused.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // The \A delimiter makes next() read the whole stream; an empty body gives "" so that
            // null only marks failure, and an HTTP error status makes getInputStream throw.
            Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
            return in.hasNext() ? in.next() : "";
        } catch (IOException e) {
            log("Util", e.toString());
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
