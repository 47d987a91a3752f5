package com.dorrara.android;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Sends the params to the url in the background, as a query string (get) or a form body (post),
 * and hands the response text, or null when the call fails, to onPostExecute.
 */
public class AsyncRequest extends AsyncTask<Void, Void, String> {
    private final String url;
    private final Util.Method method;
    private final Bundle params;

    public AsyncRequest(String url, Util.Method method, Bundle params) {
        this.url = url;
        this.method = method;
        this.params = params;
    }

    @Override
    protected String doInBackground(Void... unused) {
        Uri.Builder query = new Uri.Builder();
        for (String key : params.keySet()) {
            query.appendQueryParameter(key, String.valueOf(params.get(key)));
        }
        String encoded = query.build().getEncodedQuery();
        HttpURLConnection conn = null;
        try {
            boolean get = method == Util.Method.get;
            conn = (HttpURLConnection) new URL(get ? url + "?" + encoded : url).openConnection();
            if (!get) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(encoded.getBytes("UTF-8"));
                out.close();
            }
            Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
            return in.hasNext() ? in.next() : "";
        } catch (Exception e) {
            Util.log("AsyncRequest", e.toString());
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
