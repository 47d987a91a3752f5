/*
 * Groups the plain mutable records passed between the game and a platform adapter; VersionInfo and
 * ShareInfo carry no fields.
 */
package com.brinetor;

/**
 * The data that passes between the game and a platform adapter.
 */
public class PlatformAndGameInfo {
	/**
	 * GameConfig fills only app_id, app_key, sdk_server and pay_addr, from the manifest meta-data,
	 * and leaves the other three at 0.
	 */
	public static class GameInfo {
		public int use_platform_sdk_type;
		public int debug_mode;
		public int screen_orientation;
		public int app_id;
		public String app_key;
		public String sdk_server;
		public String pay_addr;
	}

	public static class LoginInfo {
		public int login_result;
		public String account_uid;
		public String account_nick_name;
		public String account_uid_str;
	}

	public static class PayInfo {
		public String product_id;
		public String product_name;
		public double price;
		public String order_serial;
		public int result;
	}

	public static class VersionInfo {
	}

	public static class ShareInfo {
	}
}
