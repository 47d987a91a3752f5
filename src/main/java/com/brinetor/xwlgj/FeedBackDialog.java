/*
 * Shows a url in a dialog whose whole content is a JavaScript-enabled WebView; getInstance makes a
 * new dialog on each call and starts loading at once, but the dialog appears only when the caller
 * calls show().
 */
package com.brinetor.xwlgj;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

/**
 * Shows the feedback page in a WebView.
 */
public class FeedBackDialog extends Dialog {
	private final WebView mWebView;

	private FeedBackDialog(Context context, String url) {
		super(context);
		mWebView = new WebView(context);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(url);
		setContentView(mWebView);
	}

	public static FeedBackDialog getInstance(Context context, String url) {
		return new FeedBackDialog(context, url);
	}
}
