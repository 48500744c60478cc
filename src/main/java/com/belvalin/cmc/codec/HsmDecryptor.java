/*
 * Decrypts ECC ciphertext through a named JCE provider and turns the plaintext bytes into a
 * string.
 */
package com.belvalin.cmc.codec;

import com.belvalin.cmc.utils.StringUtils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

import javax.crypto.Cipher;

public class HsmDecryptor implements Decryptor {

	@Override
	public String doDecry(byte flag, String key, byte[] bytes) {
		try {
			//---------密钥初始化
			SecureRandom secureRandom = SecureRandom.getInstance("EccKey1", "DatechCrypto");
			// Each call generates a new key pair from the provider's own random source, and that
			// pair's private key is the one used for decryption.
			KeyPairGenerator pg = KeyPairGenerator.getInstance("ECC", "DatechCrypto");
			pg.initialize(7 , secureRandom);
			KeyPair kr = pg.genKeyPair();
			//---------HSM解密
			Cipher decCipher = Cipher.getInstance("ECC/ECB/PKCS1Padding","DatechCrypto");
			decCipher.init(Cipher.DECRYPT_MODE, kr.getPrivate());
			return StringUtils.createString(decCipher.doFinal(bytes));
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

}
