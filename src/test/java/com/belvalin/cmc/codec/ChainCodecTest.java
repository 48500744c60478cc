/*
 * Checks the chain codec in both modes. With NO_HSM the bytes are the UTF-8 text and decode back.
 * With WITH_HSM, a Base64 public key encrypts to different bytes, which the decryptor reads back
 * without a key argument. A key too short for a point is refused, and so are plain bytes given to
 * HSM decryption. The key is an uncompressed point: byte 4, then X and Y as 32 bytes each, 65 in
 * all.
 */
package com.belvalin.cmc.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.belvalin.cmc.Constants;
import com.datech.jce.provider.DatechCrypto;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Security;
import java.security.interfaces.ECPublicKey;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;

public class ChainCodecTest {
	private static final String TEXT = "报文 text 1";

	@Test
	public void plainAndHsm() throws Exception {
		// The provider must be registered before getInstance asks for it by name below.
		Security.addProvider(new DatechCrypto());
		ChainEncryptor encryptor = new ChainEncryptor();
		encryptor.setEncryptor0(new DefaultEncryptor());
		encryptor.setEncryptor1(new HsmEncryptor());
		ChainDecryptor decryptor = new ChainDecryptor();
		decryptor.setDecryptor0(new DefaultDecryptor());
		decryptor.setDecryptor1(new HsmDecryptor());

		byte[] plain = encryptor.doEncry(Constants.NO_HSM, null, TEXT);
		assertArrayEquals(TEXT.getBytes("UTF-8"), plain);
		assertEquals(TEXT, decryptor.doDecry(Constants.NO_HSM, null, plain));

		KeyPairGenerator generator = KeyPairGenerator.getInstance("ECC", "DatechCrypto");
		generator.initialize(7, SecureRandom.getInstance("EccKey1", "DatechCrypto"));
		ECPublicKey pub = (ECPublicKey) generator.genKeyPair().getPublic();
		byte[] point = new byte[65];
		point[0] = 4;
		copy(pub.getW().getAffineX(), point, 1);
		copy(pub.getW().getAffineY(), point, 33);
		String key = Base64.getEncoder().encodeToString(point);

		byte[] secret = encryptor.doEncry(Constants.WITH_HSM, key, TEXT);
		assertFalse(Arrays.equals(plain, secret));
		assertEquals(TEXT, decryptor.doDecry(Constants.WITH_HSM, null, secret));
		try {
			// A four-character key is far too short for a 65-byte point and must raise a runtime
			// exception.
			encryptor.doEncry(Constants.WITH_HSM, "AAAA", TEXT);
			fail("short key accepted");
		} catch (RuntimeException e) {
			// refused
		}
		try {
			// Unencrypted bytes must fail HSM decryption rather than come back as text.
			decryptor.doDecry(Constants.WITH_HSM, null, plain);
			fail("plain bytes decrypted");
		} catch (RuntimeException e) {
			// refused
		}
	}

	/**
	 * Writes value as exactly 32 big-endian bytes starting at offset at. toByteArray can give 33
	 * bytes with a leading zero sign byte; taking the last 32 drops it. It can also give fewer
	 * bytes, which are right-aligned over the zeros already in the array. For example, 31 bytes
	 * land at at+1 to at+31, leaving to[at] zero.
	 */
	private static void copy(BigInteger value, byte[] to, int at) {
		byte[] bytes = value.toByteArray();
		int len = Math.min(bytes.length, 32);
		System.arraycopy(bytes, bytes.length - len, to, at + 32 - len, len);
	}
}
