package com.brinetor;

import java.util.Map;

import org.json.JSONObject;

public class Util {
	public static String encodeJson(Map<String, Object> params) {
		return new JSONObject(params).toString();
	}

	/**
	 * Posts the JSON body to the url and returns the response body, or null when the call fails.
	 */
	public static String doPost(String url, String body) {
		return com.dorrara.android.Util.http(url, body, "application/json; charset=utf-8");
	}
}
