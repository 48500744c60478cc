/*
 * Stand-in for the HSM vendor's (Datech) provider, which serves a device: builds SM2 public keys
 * with BouncyCastle. Written from the callers in com.belvalin.cmc.codec.
 */
package com.datech.jce.provider.ecc;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;

import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.bouncycastle.math.ec.ECPoint;

import com.datech.jce.provider.DatechCrypto;

public class getEcKeyPair {

	public static PublicKey getSM2PublicKey(byte[] x, byte[] y) throws GeneralSecurityException {
		ECParameterSpec spec = ECNamedCurveTable.getParameterSpec(DatechCrypto.CURVE);
		ECPoint point = spec.getCurve().createPoint(new BigInteger(1, x), new BigInteger(1, y));
		return KeyFactory.getInstance("EC", DatechCrypto.BC).generatePublic(new ECPublicKeySpec(point, spec));
	}
}
