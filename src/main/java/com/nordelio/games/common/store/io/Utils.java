/*
 * Reads a file into its lines, and writes lines back after creating parent directories. It also
 * splits a line into comma items and checks the item count.
 */
package com.nordelio.games.common.store.io;

import com.nordelio.games.common.store.data.TablePath;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads and writes the save files, one record a line.
 */
public class Utils {
	public static void createDir(String pPath) throws IOException {
		File dir = new File(pPath);
		// An existing directory is left alone; a failed mkdirs becomes an IOException.
		if (!dir.isDirectory() && !dir.mkdirs())
			throw new IOException("Cannot create " + pPath);
	}

	/** a missing file throws FileNotFoundException */
	public static String[] readFile(String pPath) throws IOException {
		ArrayList<String> lines = new ArrayList<String>();
		BufferedReader in = new BufferedReader(new FileReader(pPath));
		try {
			String line;
			while ((line = in.readLine()) != null)
				lines.add(line);
		} finally {
			in.close();
		}
		return lines.toArray(new String[lines.size()]);
	}

	public static void writeFile(String pPath, String[] pLines) throws IOException {
		createDir(new File(pPath).getParent());
		FileWriter out = new FileWriter(pPath);
		try {
			for (String line : pLines) {
				// Every line, the last included, ends in "\n"; readLine does not return an empty
				// extra line for that last newline.
				out.write(line + "\n");
			}
		} finally {
			out.close();
		}
	}

	/** the line's items; other than pCount items throws */
	public static String[] getSplitData(String pLine, int pCount) {
		// The limit of -1 keeps trailing empty items, so "1,2," gives 3 items rather than 2.
		String[] items = pLine.split(TablePath.SEPARATOR_ITEM, -1);
		if (items.length != pCount)
			throw new IllegalArgumentException(pCount + " items expected: " + pLine);
		return items;
	}
}
