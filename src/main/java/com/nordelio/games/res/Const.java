package com.nordelio.games.res;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.motobike.R;

/**
 * The game's own constants.
 */
public class Const extends CommonConst {
	public static final int GAME_MODEID = 0;
	public static final boolean ONCE_LOAD_ALL_RESOURES = true;
	public static final boolean enableSMS = true;
	/** {level, inside index} pairs bought by SMS */
	public static final int[][] SMS_SUB_LEVEL = {{0, 9}};
	public static final String GAME_NAME = "MotoBike";
	public static final String Version = "1.0";
	/** degrees the bike must turn before it scores */
	public static final int RatetionValue = 45;
	public static final int SCORE_VALUE = 1;
	public static final int STAR_NUM = 3;

	public static enum HELP_TYPE {
		HELP_NULL, HELP_SPEED, HELP_SLOWDOWN, HELP_CONROL
	}

	/** the text of a story dialog, or -1 when the type has none */
	public static int getTextId(int pType) {
		// Only type 1 has a story text.
		return pType == 1 ? R.string.game_story_1 : -1;
	}

	/** names used in the .tmx files */
	public static final class NAME {
		/**
		 * These must match the names in the .tmx files exactly.
		 */
		public static final String ROLE = "role";
		public static final String SURFACE = "surface";
		public static final String GAMEINFO = "gameinfo";
		public static final String DYNAMIC_DIALOG = "dialog";
		public static final String ACCELERATION = "acceleration";
		public static final String FORCE = "force";
		public static final String MAXSPEED = "maxspeed";
		public static final String DENSITY = "density";
		public static final String ELASTICITY = "elasticity";
		public static final String FRICTION = "friction";
		public static final String ISLEFTANGLE = "isleftangle";
		public static final String PASS = "pass";
		public static final String PROPERTY_STAR_LEVEL = "starlevel";
	}
}
