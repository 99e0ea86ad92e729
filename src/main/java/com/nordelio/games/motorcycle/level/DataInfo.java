package com.nordelio.games.motorcycle.level;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The ground of a level: a .data asset with one point "x,y" a line, in map pixels, y counted from
 * the map's bottom.
 */
public class DataInfo {
	/**
	 * Points are appended, so reading a second file adds to the points of the first.
	 */
	private ArrayList<Vector2> mPoints = new ArrayList<Vector2>();

	public void readDataFromFile(Context pContext, String pAssetPath) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(pContext.getAssets().open(pAssetPath)));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					// Blank lines are skipped; any other malformed line throws
					// NumberFormatException or ArrayIndexOutOfBoundsException.
					if (line.trim().length() == 0)
						continue;
					String[] xy = line.split(",");
					// Only the first two items are read; any more on the line are ignored.
					mPoints.add(new Vector2(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim())));
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A missing or unreadable asset becomes an unchecked exception that names the asset.
			throw new IllegalArgumentException(pAssetPath, e);
		}
	}

	public ArrayList<Vector2> getPoints() {
		return mPoints;
	}
}
