/*
 * Parses one comma-separated line into a level's fields, and toString writes them back in the same
 * order, so a line survives a round trip.
 */
package com.nordelio.games.common.store.data;

/**
 * One level's progress, a line of 6 items: level, sub-level, inside index, best score, stars,
 * open (1/0).
 */
public class LevelEntity {
	private int mLevel;
	private int mSubLevel;
	private int mInsideIndex;
	private int mLevelScoreMax;
	private int mStar;
	private boolean mIsEnable;

	/**
	 * The best score and the star count start at 0.
	 */
	public LevelEntity(int pLevel, int pSubLevel, int pInsideIndex, boolean pIsEnable) {
		mLevel = pLevel;
		mSubLevel = pSubLevel;
		mInsideIndex = pInsideIndex;
		mIsEnable = pIsEnable;
	}

	/** bad numbers throw NumberFormatException */
	public LevelEntity(String[] pItems) {
		// The open flag, item 5, goes through this() first; items 3 and 4 are parsed after it. For
		// "0,0,2,150,3,1" that means inside index 2, best 150, 3 stars, open.
		this(Integer.parseInt(pItems[0]), Integer.parseInt(pItems[1]),
				Integer.parseInt(pItems[2]), Integer.parseInt(pItems[5]) == 1);
		mLevelScoreMax = Integer.parseInt(pItems[3]);
		mStar = Integer.parseInt(pItems[4]);
	}

	@Override
	public String toString() {
		String s = TablePath.SEPARATOR_ITEM;
		// Open is written as 1/0, matching the parser's "== 1".
		return mLevel + s + mSubLevel + s + mInsideIndex + s + mLevelScoreMax + s + mStar + s
				+ (mIsEnable ? 1 : 0);
	}

	public int getMLevel() {
		return mLevel;
	}

	public int getMSubLevel() {
		return mSubLevel;
	}

	public int getMInsideIndex() {
		return mInsideIndex;
	}

	public int getLevelScoreMax() {
		return mLevelScoreMax;
	}

	public void setLevelScoreMax(int pScore) {
		mLevelScoreMax = pScore;
	}

	public int getStar() {
		return mStar;
	}

	public void setStar(int pStar) {
		mStar = pStar;
	}

	public boolean getIsEnable() {
		return mIsEnable;
	}

	public void setIsEnable(boolean pIsEnable) {
		mIsEnable = pIsEnable;
	}
}
