package com.brinetor.xwlgj;

public class YouaiConfig {
	/** The feedback page; its query names the player. */
	public static final String UrlFeedBack = "http://feedback.sdk.example/feedback.php";
}
