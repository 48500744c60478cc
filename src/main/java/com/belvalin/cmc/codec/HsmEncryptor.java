/*
 * Encrypts text with an ECC public key rebuilt from a Base64 key string, using a named JCE
 * provider.
 */
package com.belvalin.cmc.codec;

import com.datech.jce.provider.ecc.getEcKeyPair;
import com.belvalin.cmc.utils.Base64Utils;
import com.belvalin.cmc.utils.StringUtils;

import java.security.PublicKey;

import javax.crypto.Cipher;

public class HsmEncryptor implements Encryptor {

	@Override
	public byte[] doEncry(byte flag, String key, String plainText) {
		PublicKey publicKey;
		try {
			byte[] keybyte = Base64Utils.decodeBytes(key);
			byte[] x = new byte[32];
			// The decoded key must hold at least 65 bytes: byte 0 is skipped, bytes 1-32 become x
			// and bytes 33-64 become y; a shorter key throws ArrayIndexOutOfBoundsException, which
			// is rethrown unchecked.
			for(int i=1;i<=32;i++) {
				x[i-1]=keybyte[i];
			}
			byte[] y = new byte[32];
			for(int i=1;i<=32;i++) {
				y[i-1]=keybyte[i+32];
			}
			// 根据x,y生成公钥
			publicKey = getEcKeyPair.getSM2PublicKey(x, y);
			//---------HSM加密
			Cipher encCipher = Cipher.getInstance("ECC/ECB/PKCS1Padding","DatechCrypto");
			encCipher.init(Cipher.ENCRYPT_MODE, publicKey);
			return encCipher.doFinal(StringUtils.createBytes(plainText));
		}catch(Exception e){
			throw new RuntimeException(e);
		} 
	}

}
