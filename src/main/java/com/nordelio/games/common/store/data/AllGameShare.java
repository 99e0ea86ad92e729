package com.nordelio.games.common.store.data;

/** The score shared by all games. */
public class AllGameShare {
	/**
	 * Public and unchecked; any int is kept.
	 */
	public int mTotalScore;

	public AllGameShare(int pTotalScore) {
		mTotalScore = pTotalScore;
	}
}
