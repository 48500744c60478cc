/*
 * Null-or-empty test plus string and byte conversion through one shared UTF-8 charset, so both
 * directions match.
 */
package com.belvalin.cmc.utils;

import java.nio.charset.Charset;

public class StringUtils {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static byte[] createBytes(String str) {
		return str.getBytes(UTF8);
	}

	public static String createString(byte[] bytes) {
		return new String(bytes, UTF8);
	}
}
