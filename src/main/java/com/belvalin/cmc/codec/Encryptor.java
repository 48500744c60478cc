/*
 * Turns text into bytes, with flag and key guiding the scheme.
 */
package com.belvalin.cmc.codec;

public interface Encryptor {
	byte[] doEncry(byte flag, String key, String plainText);
}
