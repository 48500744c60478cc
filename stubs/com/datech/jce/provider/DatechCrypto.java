/*
 * Stand-in for the HSM and its vendor's (Datech) JCE provider "DatechCrypto": a plain provider that
 * does real SM2 with BouncyCastle. A key slot's pair is made once per JVM and then kept, as the
 * device keeps its keys. The caller installs it with Security.addProvider, as it would the vendor's.
 */
package com.datech.jce.provider;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.security.spec.ECGenParameterSpec;
import java.util.concurrent.ConcurrentHashMap;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class DatechCrypto extends Provider {
	private static final long serialVersionUID = 1L;

	public static final String CURVE = "sm2p256v1";
	public static final Provider BC = new BouncyCastleProvider();

	private static final ConcurrentHashMap<String, KeyPair> SLOTS = new ConcurrentHashMap<String, KeyPair>();

	public DatechCrypto() {
		super("DatechCrypto", 1.0, "HSM stand-in: SM2 with BouncyCastle");
		put("SecureRandom.EccKey1", SlotRandom.class.getName());
		put("KeyPairGenerator.ECC", SlotKeyPairGenerator.class.getName());
		put("Cipher.ECC/ECB/PKCS1Padding", "org.bouncycastle.jcajce.provider.asymmetric.ec.GMCipherSpi$SM2");
	}

	/** Names a key slot of the device; its bytes come from the JDK's SecureRandom. */
	public static class SlotRandom extends SecureRandomSpi {
		private static final long serialVersionUID = 1L;
		private final SecureRandom random = new SecureRandom();

		@Override
		protected void engineSetSeed(byte[] seed) {
			random.setSeed(seed);
		}

		@Override
		protected void engineNextBytes(byte[] bytes) {
			random.nextBytes(bytes);
		}

		@Override
		protected byte[] engineGenerateSeed(int numBytes) {
			return random.generateSeed(numBytes);
		}
	}

	/** Returns the pair held in the slot named by the SecureRandom's algorithm. */
	public static class SlotKeyPairGenerator extends KeyPairGeneratorSpi {
		private String slot;

		@Override
		public void initialize(int keysize, SecureRandom random) {
			slot = random.getAlgorithm();
		}

		@Override
		public KeyPair generateKeyPair() {
			KeyPair pair = SLOTS.get(slot);
			if (pair == null) {
				try {
					KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", BC);
					generator.initialize(new ECGenParameterSpec(CURVE));
					SLOTS.putIfAbsent(slot, generator.generateKeyPair());
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				pair = SLOTS.get(slot);
			}
			return pair;
		}
	}
}
