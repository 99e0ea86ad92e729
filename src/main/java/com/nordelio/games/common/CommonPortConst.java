package com.nordelio.games.common;

/**
 * onLoadEngine sets this once, before the progress is loaded.
 */
public class CommonPortConst {
	/** true: the progress is kept in SharedPreferences instead of a file */
	public static boolean isNoSDCard;
}
