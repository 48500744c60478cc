/*
 * Turns bytes back into text, with flag and key guiding the scheme.
 */
package com.belvalin.cmc.codec;

public interface Decryptor {
	String doDecry(byte flag, String key, byte[] bytes);
}
