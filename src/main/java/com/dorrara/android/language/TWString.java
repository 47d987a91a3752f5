/*
 * A static table from English key phrases to Unicode-escaped display strings, filled once when the
 * class is initialised. getValue returns the stored text, or the key itself for an unknown key. It
 * holds the 28 keys that USString holds plus nine more, among them the tank and biz rate texts and
 * the SMS payment messages.
 */
package com.dorrara.android.language;

import java.util.HashMap;
import java.util.Map;

public class TWString {
	private static Map<String, String> map = new HashMap<String, String>();
	
	static {
		map.put("Caution", "\u6ce8\u610f");
		map.put("Confirm", "\u78ba\u5b9a");
		map.put("Cancel", "\u53d6\u6d88");
		map.put("Error", "\u932f\u8aa4");
		
		map.put("Are you sure to logout?", "\u4f60\u78ba\u5b9a\u8981\u767b\u51fa\u55ce\uff1f");
		// Keys must match callers character for character, including the spelling earse here and
		// unfinish below; a mismatch silently falls back to showing the English key.
		map.put("All the data may be earse after logout!", "\u767b\u51fa\u540e\u904a\u6232\u8cc7\u6599\u53ef\u80fd\u6703\u88ab\u522a\u9664\uff0c\u8acb\u5148\u7d81\u5b9a\u5e33\u6236");
		
		map.put("Network Problem! Please try again later!", "\u7db2\u7d61\u9023\u63a5\u51fa\u932f\uff0c\u8acb\u7a0d\u5f8c\u518d\u8a66");
		map.put("Check unfinish transaction", "\u6aa2\u8996\u672a\u5b8c\u6210\u4ea4\u6613");
		
		map.put("MyCard PrePaid Card", "Mycard\u9ede\u6578\u5132\u503c");
		map.put("MyCard Billing", "\u624b\u6a5f\u4ed8\u8cbb");
		map.put("MyCard Member", "Mycard\u6703\u54e1\u6263\u9ede");
		
		map.put("Pay via:", "\u8acb\u9078\u64c7\u652f\u4ed8\u65b9\u6cd5\uff1a");
		map.put("no payment method is supported", "\u6c92\u6709\u53ef\u7528\u7684\u652f\u4ed8\u65b9\u6cd5");
		map.put("item not found", "\u6c92\u6709\u9019\u500b\u9805\u76ee");
		map.put("Please Wait...", "\u8acb\u7a0d\u5019...");
		
		map.put("Please select:", "\u8acb\u9078\u64c7\u4ee5\u4e0b\u5546\u54c1\uff1a");
		map.put("select share method", "\u8acb\u9078\u64c7\u4ee5\u4e0b\u5206\u4eab\u6e20\u9053\uff01");
		map.put("UserId:", "\u4f60\u7684\u7528\u6236ID\uff1a");
		// These rate entries and the tank:, biz:, Pay desc: and SMS keys have no counterpart in
		// USString, where getValue returns the key text unchanged.
		map.put("tank-rate", "0.99\u7f8e\u91d1= 50\u91d1\u5e63");
		map.put("biz-rate", "1.7\u7f8e\u91d1= 50\u91d1\u5e63 \u52a0\u9001 4\u91d1\u5e63");
		map.put("Pay desc:", "  \u8acb\u67e5\u770b\u4e0d\u540c\u6e20\u9053\u7684\u5132\u503c\u512a\u60e0");
		map.put("tank:", "\u300a\u5766\u514bOnLine\u300b\u57fa\u672c\u5151\u6362\u7387\uff1a");
		map.put("biz:", "\u300a\u5546\u696d\u5927\u4ea8\u300b\u57fa\u672c\u5151\u6362\u7387\uff1a");
		map.put("Customer Service", "\u5ba2\u6236\u670d\u52d9\u4e2d\u5fc3");
		map.put("We Chat", "\u5fae\u4fe1");
		map.put("Weibo", "\u65b0\u6d6a\u5fae\u535a");
		map.put("Exit Game?", "\u96e2\u958b\u904a\u6232\uff1f");
		
		map.put("Gash Taiwan", "Gash+ \u53f0\u7063");
		map.put("Gash Hong Kong", "Gash+ \u9999\u6e2f");
		map.put("MOL", "MOL \u99ac\u4f86\u897f\u4e9e");
		// The key MOL V2 maps to plain MOL, while the key MOL gets a longer escaped label, so the
		// two are shown differently.
		map.put("MOL V2", "MOL");
		map.put("sms", "\u7c21\u8a0a\u652f\u4ed8\uff08\u53f0\u7063\uff09");
		// This key ends with a space, so a lookup without the space misses and returns the key.
		map.put("You will send a SMS for verification to ", "\u60a8\u5c07\u6703\u767c\u9001\u4e00\u500b\u9a57\u8b49\u77ed\u4fe1\u81f3");
		map.put("SMS Pay attention:20s ~ 40s waiting time", "\u7c21\u8a0a\u652f\u4ed8\u9700\u664220\ufe6340\u79d2\uff0c\u8acb\u8010\u5fc3\u7b49\u5019");
		
		map.put("Facebook bind other user", "\u6b64Facebook \u5df2\u7d93\u88ab\u4f7f\u7528\uff0c\u8acb\u66f4\u63db\u8cec\u6236\u91cd\u65b0\u7d81\u5b9a");
		map.put("Has already be bound with a facebook account.", "\u6b64\u8cec\u6236\u5df2\u7d93\u4f7f\u7528Facebook \u7d81\u5b9a");
		map.put("Error in data, login again", "\u6578\u64da\u932f\u8aa4\uff0c\u8acb\u91cd\u65b0\u767b\u9304");
	}
	
	public static String getValue(String key) {
		// Example: getValue("Cancel") returns the escaped text stored above, while
		// getValue("Retry") returns "Retry"; a null key makes HashMap.get return null, so null
		// comes back.
		return map.get(key) != null ? map.get(key) : key;
	}
}
