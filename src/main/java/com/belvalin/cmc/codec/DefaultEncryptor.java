/*
 * Ignores flag and key; the text becomes bytes via StringUtils without encryption.
 */
package com.belvalin.cmc.codec;

import com.belvalin.cmc.utils.StringUtils;

public class DefaultEncryptor implements Encryptor {

	@Override
	public byte[] doEncry(byte flag, String key, String plain) {
		return StringUtils.createBytes(plain);
	}

}
