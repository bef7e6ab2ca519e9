/*
 * Converts strings to and from MIME Base64, with encoded lines broken every 76 characters by '\n'.
 * encrypt and decrypt only delegate to these two methods, and null input gives null back.
 */
package com.renmetra.cwzx.utils;

import java.io.IOException;
import java.util.Base64;

public class RSAUtils {
	// Base64编码
	public static String getBASE64(String s) {
		if (s == null)
			return null;

		// The string's bytes use the platform default charset. For example, a 100-byte input
		// becomes 136 encoded characters, split into one 76-character line, a '\n', and then the
		// remaining 60 characters.
		return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(s.getBytes());
	}

	// Base64解码
	public static String getFromBASE64(String s) throws IOException {
		if (s == null)
			return null;

		// The MIME decoder skips line separators and other characters outside the Base64 alphabet.
		// The output bytes are read back with the platform default charset.
		byte[] b = Base64.getMimeDecoder().decode(s);
		return new String(b);
	}

	public static String encrypt(Object desString) {
		// Any argument that is not a String throws ClassCastException here.
		String destr = (String) desString;
		return getBASE64(destr);
	}

	public static String decrypt(String enString) throws IOException {
		return getFromBASE64(enString);
	}

	/**
	 * Encodes a mixed Latin and Chinese sample, then prints both the encoded text and the decoded
	 * round trip.
	 */
	public static void main(String[] args) {

		String en = encrypt("sfjdsljwelk说了点附近的数量");
		System.out.println(en);
		try {
			System.out.println(decrypt(en));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
