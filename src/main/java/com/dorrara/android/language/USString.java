/*
 * A static English table with the same lookup and key-fallback rule as TWString; most entries map
 * a key to itself, and a few replace it with reworded text.
 */
package com.dorrara.android.language;

import java.util.HashMap;
import java.util.Map;

public class USString {
	private static Map<String, String> map = new HashMap<String, String>();
	
	static {
		map.put("Caution", "Caution");
		map.put("Confirm", "Confirm");
		map.put("Cancel", "Cancel");
		map.put("Error", "Error");
		
		map.put("Are you sure to logout?", "Are you sure to logout?");
		// Entries whose value equals the key change nothing, because getValue would return the key
		// anyway; they only record which keys the table covers.
		map.put("All the data may be earse after logout!", "All the data may be earse after logout!");
		
		map.put("Network Problem! Please try again later!", "Network Problem! Please try again later!");
		// One of the few entries whose text differs: Check unfinish transaction shows as
		// Unfinished Transactions.
		map.put("Check unfinish transaction", "Unfinished Transactions");
		
		map.put("MyCard PrePaid Card", "MyCard PrePaid Card");
		map.put("MyCard Billing", "MyCard Billing");
		map.put("MyCard Member", "MyCard Member");
		
		map.put("Pay via:", "Payment via\uff1a");
		map.put("no payment method is supported", "Sorry, no Payment method supported");
		map.put("item not found", "Sorry, item was not found");
		map.put("Please Wait...", "Please Wait...");
		
		map.put("Please select:", "Please Select\uff1a");
		map.put("select share method", "Please Select your Share Method");
		map.put("UserId:", "Player ID\uff1a");
		
		map.put("Customer Service", "Customer Service");
		map.put("We Chat", "WeChat");
		map.put("Weibo", "Weibo");
		map.put("Exit Game?", "Exit Game\uff1f");
		
		map.put("Gash Taiwan", "Gash Taiwan");
		map.put("Gash Hong Kong", "Gash Hong Kong");
		map.put("MOL", "MOL");
		// MOL V2 displays as MOL International, while MOL stays MOL.
		map.put("MOL V2", "MOL International");
		
		map.put("Facebook bind other user", "Facebook bind other user");
		map.put("Has already be bound with a facebook account.", "Has already be bound with a facebook account.");
	}
	
	public static String getValue(String key) {
		// Keys missing here, such as tank: or sms, come back unchanged; for example,
		// getValue("sms") returns "sms".
		return map.get(key) != null ? map.get(key) : key;
	}
}
