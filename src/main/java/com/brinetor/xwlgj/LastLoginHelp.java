package com.brinetor.xwlgj;

/**
 * The player's last login, set by the game when the player enters a server.
 */
public class LastLoginHelp {
	public static String mPuid;
	public static String mGameid;
	public static String mServerID;
	public static String mPlayerId;
	public static String mPlayerName;
	public static String mVipLvl;
	public static String mPlatform;
}
