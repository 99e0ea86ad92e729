package com.nordelio.games.res;

/** font files under assets/fonts/ */
public class FontConst {
	/**
	 * These must match the file names exactly, case included.
	 */
	public static final String START_FONT_PLAY = "play.ttf";
	public static final String GAME_NAME_FONT = "name.ttf";
}
