/*
 * Routes decryption to one of two injected decryptors by flag: decryptor1 handles
 * Constants.WITH_HSM and decryptor0 handles every other value.
 */
package com.belvalin.cmc.codec;

import com.belvalin.cmc.Constants;

public class ChainDecryptor implements Decryptor {
	private Decryptor decryptor0;
	private Decryptor decryptor1;
	
	@Override
	public String doDecry(byte flag, String key, byte[] bytes) {
		// flag 1 selects the HSM decryptor
		if(flag==Constants.WITH_HSM){
			return decryptor1.doDecry(flag, key, bytes);
		}
		// Both delegates must be set before use; if the selected one is null, the call throws
		// NullPointerException.
		return decryptor0.doDecry(flag, key, bytes);
	}
	
	public Decryptor getDecryptor0() {
		return decryptor0;
	}

	public void setDecryptor0(Decryptor decryptor0) {
		this.decryptor0 = decryptor0;
	}

	public Decryptor getDecryptor1() {
		return decryptor1;
	}

	public void setDecryptor1(Decryptor decryptor1) {
		this.decryptor1 = decryptor1;
	}

}
