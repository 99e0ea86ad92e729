/*
 * Keeps one total share score and saves it either to a share file or, when
 * CommonPortConst.isNoSDCard is set, to the "GameShare" SharedPreferences entry under
 * Const.GAME_NAME. The constructor creates the share folder only in the SD card case. load reads
 * the first stored line and parses its leading field into mTotalScore, and write stores toString
 * as that single line. Both load and write choose storage by the same flag, so load never reads
 * data written under the other mode.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nordelio.games.common.CommonPortConst;
import com.nordelio.games.common.store.io.OriginalDataProcess;
import com.nordelio.games.common.store.io.Utils;
import com.nordelio.games.res.Const;

public class AllGameShareTable {
	/** 保存分享分数的文件路径 */
	public static String SHARE_PATH = TablePath.SHARE_PATH
			+ TablePath.SEPARATOR_PATH + "share.txt";	
	public static String PROP_PERFERENCES = "GameShare";
	/**
	 * Stays 0 until load parses a stored value; it is the only value that write saves.
	 */
	public int mTotalScore = 0;

	/**
	 * Held only for callers through the getter and setter; load, write and toString never read it.
	 */
	public AllGameShare allGameShare = new AllGameShare(0);
	
	public AllGameShareTable(){
		if (!CommonPortConst.isNoSDCard) {
			// 创建文件夹
			try {
				Utils.createDir(TablePath.SHARE_PATH);
			} catch (Exception e) {
				// A folder failure is only logged, so construction still succeeds.
				Log.e("Create share folder error!", e.toString());
			}
		}
	}
	
	public AllGameShare getAllGameShare() {
		return allGameShare;
	}
	public void setAllGameShare(AllGameShare allGameShare) {
		this.allGameShare = allGameShare;
	}

	public String checkPreferences(Context mContext){
		// Returns "" when no entry exists, and load treats that the same as no data.
		return (mContext.getSharedPreferences(Const.GAME_NAME,
				Context.MODE_PRIVATE)).getString(PROP_PERFERENCES, "");
	}
	
	/**
	 * 读取分享数据并解析总分。文件读取失败时忽略，解析失败时抛出异常。
	 * */
	public void load(Context mContext) throws Exception {
		String[] sourceStrLine = null;

		if (!CommonPortConst.isNoSDCard) {
			try {
				// Any read error leaves sourceStrLine null, so load returns with mTotalScore
				// unchanged.
				sourceStrLine = Utils.readFile(SHARE_PATH);
			} catch (Exception e) {
				sourceStrLine = null;
			}
		} else {
			String strAES128 = checkPreferences(mContext);
			if (strAES128 != null && !strAES128.equals("")) {
				sourceStrLine = OriginalDataProcess
						.AES1282Strings(strAES128);
			}
		}

		if (sourceStrLine != null && sourceStrLine.length > 0) {
			try {
				// Only the first line is used; a non-numeric first field makes parseInt throw, and
				// that reaches the caller.
				getTotalScore(sourceStrLine[0]);

			} catch (Exception e) {
				throw e;
			}
		}
	}

	public void write(Context mContext) throws Exception {

		String[] sourceStrLine = new String[1];
		// For a total of 150 this gives "150", the item separator, then "0".
		sourceStrLine[0] = toString();

		if (sourceStrLine != null && sourceStrLine.length > 0) {
			if (!CommonPortConst.isNoSDCard) {
				Utils.writeFile(SHARE_PATH, sourceStrLine);
			} else {
				SharedPreferences userSettings = mContext
						.getSharedPreferences(Const.GAME_NAME,
								Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = userSettings.edit();
				editor.putString(PROP_PERFERENCES, OriginalDataProcess
						.Strings2AES128(sourceStrLine));
				editor.commit();

			}
		}
	}

	public void getTotalScore(String sourceStrLine) {
		String detailItems[] = sourceStrLine.split(TablePath.SEPARATOR_ITEM);
		// String.split takes a regular expression, so SEPARATOR_ITEM is matched as a pattern;
		// "150<sep>0" gives 150.
		mTotalScore = Integer.parseInt(detailItems[0]);
	}

	@Override
	public String toString() {
		StringBuffer strBuffer = new StringBuffer();

		// The second field is always 0; getTotalScore reads only the first.
		strBuffer.append(mTotalScore).append(TablePath.SEPARATOR_ITEM)
				.append(0);

		return strBuffer.toString();
	}
}
