/*
 * Decodes standard Base64 text to bytes with the JDK decoder.
 */
package com.belvalin.cmc.utils;

import java.util.Base64;

public class Base64Utils {

	public static byte[] decodeBytes(String str) {
		return Base64.getDecoder().decode(str);
	}
}
