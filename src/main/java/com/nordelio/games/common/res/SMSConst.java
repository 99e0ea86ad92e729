package com.nordelio.games.common.res;

/** State of the level-purchase SMS: -1 pending, 0 sent, 1 failed. */
public class SMSConst {
	/**
	 * Static and mutable: every scene reads and writes this one value, which starts pending.
	 */
	public static int SMS_STATUS = -1;
}
