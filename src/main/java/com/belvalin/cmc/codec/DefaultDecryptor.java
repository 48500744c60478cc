/*
 * Ignores flag and key and only converts the bytes to a string with StringUtils.
 */
package com.belvalin.cmc.codec;

import com.belvalin.cmc.utils.StringUtils;

public class DefaultDecryptor implements Decryptor {

	@Override
	public String doDecry(byte flag, String key, byte[] bytes) {
		return StringUtils.createString(bytes);
	}
}
