package com.dorrara.android;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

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
        return method == Util.Method.get ? Util.http(url + "?" + encoded, null, null)
                : Util.http(url, encoded, "application/x-www-form-urlencoded");
    }
}
