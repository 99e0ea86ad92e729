/*
 * Saves and restores game progress as lines of text, where the first line holds the
 * GameInformation and each later line holds one LevelEntity. Storage is the file at
 * TablePath.INFO_GAME_PATH or, when CommonPortConst.isNoSDCard is set, the "GameInfo"
 * SharedPreferences entry built by OriginalDataProcess.Strings2AES128, with a "Version" entry
 * beside it. load appends to the current level list without clearing it, so two loads on one
 * instance repeat every level, while write rebuilds all lines from the current state.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordelio.games.common.CommonPortConst;
import com.nordelio.games.common.store.io.OriginalDataProcess;
import com.nordelio.games.common.store.io.Utils;
import com.nordelio.games.res.Const;

import java.util.ArrayList;

/**
 * 得到游戏进度的具体存储类
 * 
 */

public class StoreGameInfo {
	/** 游戏信息 */
	private GameInformation mGameInfo = new GameInformation();
	/** 关卡信息列表 */
	private ArrayList<LevelEntity> mLevelEntity = new ArrayList<LevelEntity>();

	/**
	 * 读取数据，若读取成功则把读出的游戏信息和关卡信息写入StoreGameInfo，若失败，抛出异常。
	 * */
	public void load(Context mContext) throws Exception {
		String[] sourceStrLine = null;

		try {
			if (!CommonPortConst.isNoSDCard) {
				// Unlike a missing preferences entry, a readFile exception is not swallowed and
				// reaches the caller.
				sourceStrLine = Utils.readFile(TablePath.INFO_GAME_PATH);
			} else {
				String strAES128 = checkPreferences(mContext);
				if (strAES128 != null && !strAES128.equals("")) {
					sourceStrLine = OriginalDataProcess
							.AES1282Strings(strAES128);
				}
			}
			if (sourceStrLine != null && sourceStrLine.length > 0) {
				String[] detailItems;
				for (int i = 0; i < sourceStrLine.length; i++) {
					if (i == 0) {
						// The game line is split with a count of 12, and each level line with 6.
						detailItems = Utils.getSplitData(sourceStrLine[i], 12);
					} else {
						detailItems = Utils.getSplitData(sourceStrLine[i], 6);
					}
					try {
						if (i == 0) {
							// mGameInfo is replaced only when at least one line was read;
							// otherwise the default instance stays.
							mGameInfo = new GameInformation(detailItems);
						} else {
							mLevelEntity.add(new LevelEntity(detailItems));
						}
					} catch (Exception e) {
						throw e;
					}
				}
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public String checkPreferences(Context mContext) {
		// This key must match the one written in write.
		return (mContext.getSharedPreferences(Const.GAME_NAME,
				Context.MODE_PRIVATE)).getString("GameInfo", "");
	}

	/**
	 * Holds the Const.Version value that write stores in preferences mode; this class never reads
	 * it back.
	 */
	public String checkVersionPreferences(Context mContext) {
		return (mContext.getSharedPreferences(Const.GAME_NAME,
				Context.MODE_PRIVATE)).getString("Version", "");
	}

	public void write(Context mContext) throws Exception {
		// One slot more than the level count, so that index 0 holds the game line; three levels
		// give four lines.
		String[] sourceStrLine = new String[mLevelEntity.size() + 1];

		sourceStrLine[0] = mGameInfo.toString();

		for (int i = 0; i < mLevelEntity.size(); i++) {
			sourceStrLine[i + 1] = mLevelEntity.get(i).toString();
		}

		if (sourceStrLine != null && sourceStrLine.length > 0) {
			if (!CommonPortConst.isNoSDCard) {
				Utils.writeFile(TablePath.INFO_GAME_PATH, sourceStrLine);
			} else {
				SharedPreferences userSettings = mContext
						.getSharedPreferences(Const.GAME_NAME,
								Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = userSettings.edit();
				editor.putString("GameInfo", OriginalDataProcess
						.Strings2AES128(sourceStrLine));
				// A version is saved only in preferences mode, and the file path stores none.
				editor.putString("Version", Const.Version);
				editor.commit();

			}
		}
	}

	public GameInformation getMGameInfo() {
		return mGameInfo;
	}

	public void setMGameInfo(GameInformation gameInfo) {
		mGameInfo = gameInfo;
	}

	/**
	 * Returns the live list, so changes a caller makes to it are what write saves.
	 */
	public ArrayList<LevelEntity> getMLevelEntity() {
		return mLevelEntity;
	}

	public void setMLevelEntity(ArrayList<LevelEntity> levelEntity) {
		mLevelEntity = levelEntity;
	}
}
