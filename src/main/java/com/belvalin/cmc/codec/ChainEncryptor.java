/*
 * Routes encryption by flag, sending Constants.WITH_HSM to encryptor1 and every other value to
 * encryptor0. The split matches ChainDecryptor, so bytes produced by one branch must go back
 * through the matching decryptor branch.
 */
package com.belvalin.cmc.codec;

import com.belvalin.cmc.Constants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChainEncryptor implements Encryptor {
	private Log logger = LogFactory.getLog(ChainEncryptor.class);
	
	private Encryptor encryptor0;
	private Encryptor encryptor1;
	
	@Override
	public byte[] doEncry(byte flag, String key, String plainText) {
		// The guard skips building the formatted message when debug logging is off.
		if(logger.isDebugEnabled()){
			logger.debug("doEncry begin.");
			logger.debug(String.format("use %s", flag==Constants.WITH_HSM?"HSM":"PLAIN"));
		}
		if(flag==Constants.WITH_HSM){
			return encryptor1.doEncry(flag, key, plainText);
		}
		// The flag is passed on unchanged, so the delegate sees the same value used for routing.
		return encryptor0.doEncry(flag, key, plainText);
	}

	public Encryptor getEncryptor0() {
		return encryptor0;
	}

	public void setEncryptor0(Encryptor encryptor0) {
		this.encryptor0 = encryptor0;
	}

	public Encryptor getEncryptor1() {
		return encryptor1;
	}

	public void setEncryptor1(Encryptor encryptor1) {
		this.encryptor1 = encryptor1;
	}

}
