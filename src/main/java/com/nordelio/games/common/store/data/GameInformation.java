/*
 * Turns the comma-separated header line into fields and back; toString writes the same 12 items in
 * the order the constructor reads them. The level methods search the StoreGameInfo list linearly,
 * so setStoreGameInfo must be called first.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The header line of the progress (12 items: level, sub-level and inside index, help and music
 * switches, then 7 items kept as they came) and the calls the scenes make on the level list.
 */
public class GameInformation {
	private int mLevelIndex;
	private int mSubLevelIndex;
	private int mInsideIndex;
	/**
	 * These defaults apply only to progress built with the no-argument constructor.
	 */
	private boolean mHelpShow = true;
	private boolean mMusicOn = true;
	/** items 5-11 */
	private String[] mOthers = {"0", "0", "0", "0", "0", "0", "0"};
	private StoreGameInfo mStoreGameInfo;

	public GameInformation() {
	}

	/** bad numbers throw NumberFormatException */
	public GameInformation(String[] pItems) {
		// Items 0 to 4 are parsed, and items 5 to 11 are copied as strings; items past index 11
		// are dropped.
		mLevelIndex = Integer.parseInt(pItems[0]);
		mSubLevelIndex = Integer.parseInt(pItems[1]);
		mInsideIndex = Integer.parseInt(pItems[2]);
		// Only exactly 1 reads as on; for example "2" reads as off.
		mHelpShow = Integer.parseInt(pItems[3]) == 1;
		mMusicOn = Integer.parseInt(pItems[4]) == 1;
		mOthers = Arrays.copyOfRange(pItems, 5, 12);
	}

	@Override
	public String toString() {
		String s = TablePath.SEPARATOR_ITEM;
		// The flags go back out as 1/0. Level 0, sub-level 0, inside 3, help on and music off give
		// "0,0,3,1,0,0,0,0,0,0,0,0".
		StringBuffer strBuffer = new StringBuffer().append(mLevelIndex).append(s)
				.append(mSubLevelIndex).append(s).append(mInsideIndex).append(s)
				.append(mHelpShow ? 1 : 0).append(s).append(mMusicOn ? 1 : 0);
		for (String item : mOthers) {
			strBuffer.append(s).append(item);
		}
		return strBuffer.toString();
	}

	public void setStoreGameInfo(StoreGameInfo pStoreGameInfo) {
		mStoreGameInfo = pStoreGameInfo;
	}

	/** that mode's levels, in order */
	public ArrayList<LevelEntity> getLevelInfoByModeID(int pMode) {
		ArrayList<LevelEntity> levels = new ArrayList<LevelEntity>();
		// The mode id is compared with each entry's level number, and list order is kept.
		for (LevelEntity level : mStoreGameInfo.getMLevelEntity()) {
			if (level.getMLevel() == pMode)
				levels.add(level);
		}
		return levels;
	}

	/** null when there is no such level */
	private LevelEntity getLevel(int pLevel, int pSubLevel, int pInsideIndex) {
		// Returns the first entry whose three indices all match.
		for (LevelEntity level : mStoreGameInfo.getMLevelEntity()) {
			if (level.getMLevel() == pLevel && level.getMSubLevel() == pSubLevel
					&& level.getMInsideIndex() == pInsideIndex)
				return level;
		}
		return null;
	}

	public int getMaxLevelScoreByIndex(int pLevel, int pSubLevel, int pInsideIndex) {
		LevelEntity level = getLevel(pLevel, pSubLevel, pInsideIndex);
		return level == null ? 0 : level.getLevelScoreMax();
	}

	/** how many of the thresholds the score reaches */
	public int getStarClassification(int[] pStarLevels, int pScore) {
		// Thresholds {100, 200, 300} with a score of 250 give 2; the order of the thresholds does
		// not matter.
		int star = 0;
		for (int starLevel : pStarLevels) {
			if (pScore >= starLevel)
				star++;
		}
		return star;
	}

	public void updateScoreByIndex(int pLevel, int pSubLevel, int pInsideIndex, int pScore) {
		LevelEntity level = getLevel(pLevel, pSubLevel, pInsideIndex);
		// Only raises the best score; an equal or lower score leaves it as it is.
		if (level != null && pScore > level.getLevelScoreMax())
			level.setLevelScoreMax(pScore);
	}

	public void updateStarByIndex(int pLevel, int pSubLevel, int pInsideIndex, int pStar) {
		LevelEntity level = getLevel(pLevel, pSubLevel, pInsideIndex);
		// Stars only go up, the same way as the score.
		if (level != null && pStar > level.getStar())
			level.setStar(pStar);
	}

	/** an index past the last level changes nothing */
	public void updateEnableByIndex(int pLevel, int pSubLevel, int pInsideIndex, boolean pEnable) {
		LevelEntity level = getLevel(pLevel, pSubLevel, pInsideIndex);
		if (level != null)
			level.setIsEnable(pEnable);
	}

	public void saveGameInfo(Context pContext) {
		try {
			// Any failure is logged and swallowed, so the caller gets no sign that the save did
			// not happen.
			mStoreGameInfo.write(pContext);
		} catch (Exception e) {
			Log.e("Save game info error!", e.toString());
		}
	}

	public int getMLevelIndex() {
		return mLevelIndex;
	}

	public int getMSubLevelIndex() {
		return mSubLevelIndex;
	}

	public void setMSubLevelIndex(int pSubLevelIndex) {
		mSubLevelIndex = pSubLevelIndex;
	}

	public int getMInsideIndex() {
		return mInsideIndex;
	}

	public void setMInsideIndex(int pInsideIndex) {
		mInsideIndex = pInsideIndex;
	}

	public boolean isMHelpShow() {
		return mHelpShow;
	}

	public void setMHelpShow(boolean pHelpShow) {
		mHelpShow = pHelpShow;
	}

	public boolean isMMusicOn() {
		return mMusicOn;
	}

	public void setMMusicOn(boolean pMusicOn) {
		mMusicOn = pMusicOn;
	}
}
