package com.nordelio.games.common;

/**
 * Values shared by every screen: camera size, scale, animation timings, switches and the map size
 * of the level being played.
 */
public class CommonConst {
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;
	public static final int CAMERA_MAX_WIDTH = 800;
	public static final int CAMERA_MAX_HEIGHT = 480;
	/** scale of the textures on this screen size */
	public static final float RALE_SAMALL_VALUE = 1f;
	public static final float RALE_SMALL_STAR = 1f;
	/** a finger moving less than this is a tap, more is a swipe */
	public static final int MIN_TOUCH_DEFAUT = 30;
	/**
	 * Two tiles per loop: 300 ms each for the normal loop, 100 ms each for a click.
	 */
	public static final long[] ANIMATION_DURATION_NORMAL = {300, 300};
	public static final long[] ANIMATION_DURATION_CLICK = {100, 100};

	/**
	 * These are defaults; loadGameInfo overwrites both with the stored switches.
	 */
	public static boolean GAME_HELP_SHOW = true;
	public static boolean GAME_MUSIC_ON = true;
	/** true while the end dialog shows */
	public static boolean IS_GAMEOVER = false;

	// set by GameScene from the level's map
	public static int MAP_ARRAY_X;
	/**
	 * These stay 0 until GameScene sets them.
	 */
	public static int MAP_ARRAY_Y;
	public static float MAP_TILE_WIDTH;
	public static float MAP_TILE_HEIGHT;
	public static float MAP_WIDTH;
	public static float MAP_HEIGHT;
}
