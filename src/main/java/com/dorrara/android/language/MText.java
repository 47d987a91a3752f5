/*
 * Holds an optional static locale override and resolves display text for a key through
 * THAIString.getValue.
 */
package com.dorrara.android.language;

import java.util.Locale;

public class MText {
	/**
	 * Null means no override; the value is shared across the process, so setLocaleStr affects
	 * every later getText call.
	 */
	private static String localeStr;
	
	public static String getLocaleStr() {
		return localeStr;
	}

	public static void setLocaleStr(String localeStr) {
		MText.localeStr = localeStr;
	}
	public static void unsetLocaleStr() {
		MText.localeStr = null;
	}
	
	public static String getText(String key) {
		String curLocaleStr = null;
		
		if(MText.localeStr == null) {
			curLocaleStr = Locale.getDefault().toString();
		} else {
			curLocaleStr = MText.localeStr;
		}
		
		return getText(key, curLocaleStr);
	}
	
	// The locale is ignored; Thai texts are always returned.
	public static String getText(String key, String localeStr) {
		return THAIString.getValue(key);
	}
}
