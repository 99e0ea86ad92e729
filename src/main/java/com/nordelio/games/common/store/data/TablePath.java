/*
 * Holds constants that fix the save location and the item separator the level and header lines
 * use.
 */
package com.nordelio.games.common.store.data;

import android.os.Environment;

import com.nordelio.games.res.Const;

/**
 * Where the save files are and how their lines are split.
 */
public class TablePath {
	public static final String SEPARATOR_PATH = "/";
	public static final String SEPARATOR_ITEM = ",";
	public static final String SEPARATOR_ITEM_0 = "_";
	/**
	 * Computed once at class load from the external storage directory, so INFO_GAME_PATH ends in
	 * "/MotoBike/gameinfo.txt".
	 */
	public static final String ROOT = Environment.getExternalStorageDirectory()
			+ SEPARATOR_PATH + Const.GAME_NAME;
	public static final String SHARE_PATH = ROOT + SEPARATOR_PATH + "share";
	public static final String INFO_GAME_PATH = ROOT + SEPARATOR_PATH + "gameinfo.txt";
}
