package com.nordelio.games.res;

public class PortConst {
	/** one mode only: Play goes straight to the level select */
	public static boolean enableLevelOption = false;
	/** [mode][sub-level]: number of levels */
	public static int[][] LevelInfo = {{11}};
}
