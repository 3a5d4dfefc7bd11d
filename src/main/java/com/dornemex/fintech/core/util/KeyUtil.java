/*
 * Creates keys through Bouncy Castle: asymmetric pairs by algorithm name, SM2 pairs as hex of
 * their encodings, and secret keys. Each call builds a new generator and turns a
 * GeneralSecurityException, such as an unknown algorithm name, into IllegalArgumentException.
 */
package com.dornemex.fintech.core.util;

import com.dornemex.fintech.core.crypto.SM2KeyPair;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;

import static com.dornemex.fintech.core.common.SMConstant.PROVIDER;

/**
 * Key generation; "SM2" pairs are on the curve sm2p256v1.
 */
public class KeyUtil {

    public static KeyPair generateKeyPair(String algorithm) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm, PROVIDER);
            // Only the exact name "SM2" gets a named curve; other algorithms use the provider's
            // default parameters.
            if ("SM2".equals(algorithm)) {
                generator.initialize(new ECGenParameterSpec("sm2p256v1"));
            }
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static SM2KeyPair generateSm2Keys() {
        KeyPair pair = generateKeyPair("SM2");
        // Hex of getEncoded holds the X.509 and PKCS#8 forms that SM2 parses once
        // SecureUtil.decode turns the hex back into bytes.
        return new SM2KeyPair(HexUtil.encodeHexStr(pair.getPublic().getEncoded()),
                HexUtil.encodeHexStr(pair.getPrivate().getEncoded()));
    }

    public static SecretKey generateKey(String algorithm) {
        try {
            return KeyGenerator.getInstance(algorithm, PROVIDER).generateKey();
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
