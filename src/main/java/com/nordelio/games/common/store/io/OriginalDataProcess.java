package com.nordelio.games.common.store.io;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The save format without an SD card: the lines joined by "\n", AES-128 (ECB, PKCS5) with the
 * game's key, in Base64.
 */
public class OriginalDataProcess {
	private static final SecretKeySpec KEY = new SecretKeySpec(
			"N0rd3l10MotoB1ke".getBytes(), "AES");

	private static Cipher getCipher(int pMode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// A new Cipher is made on each call, so no instance is shared between calls.
		cipher.init(pMode, KEY);
		return cipher;
	}

	public static String Strings2AES128(String[] pLines) throws Exception {
		// A line must not hold "\n" itself, or decoding splits it into two.
		byte[] data = TextUtils.join("\n", pLines).getBytes("UTF-8");
		return Base64.encodeToString(getCipher(Cipher.ENCRYPT_MODE).doFinal(data), Base64.NO_WRAP);
	}

	/** bad input throws */
	public static String[] AES1282Strings(String pAES128) throws Exception {
		byte[] data = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(pAES128, Base64.NO_WRAP));
		// split drops trailing empty strings, so trailing empty lines do not come back.
		return new String(data, "UTF-8").split("\n");
	}
}
