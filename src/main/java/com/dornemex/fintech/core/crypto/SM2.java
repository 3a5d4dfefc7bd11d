/*
 * Encrypts, decrypts, signs and verifies with SM2 through Bouncy Castle's JCA services, taking
 * keys as encoded bytes rather than key objects. Each public method parses its key bytes on every
 * call through publicKey or privateKey and builds a fresh Cipher or Signature, so no state is kept
 * between calls. A GeneralSecurityException from a bad encoding, wrong key or malformed signature
 * is rethrown as an unchecked IllegalArgumentException.
 */
package com.dornemex.fintech.core.crypto;

import javax.crypto.Cipher;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import static com.dornemex.fintech.core.common.SMConstant.PROVIDER;

/**
 * SM2 public-key encryption and SM3withSM2 signatures; keys are their X.509 and PKCS#8 encodings.
 */
public class SM2 {

    public byte[] encrypt(byte[] data, byte[] publicKey) {
        return crypt(Cipher.ENCRYPT_MODE, data, publicKey);
    }

    public byte[] decrypt(byte[] cipherText, byte[] privateKey) {
        return crypt(Cipher.DECRYPT_MODE, cipherText, privateKey);
    }

    /**
     * Hashing and signing happen in one SM3withSM2 pass, and the key bytes must be a PKCS#8
     * encoding.
     */
    public byte[] sign(byte[] data, byte[] privateKey) {
        try {
            Signature signature = Signature.getInstance("SM3withSM2", PROVIDER);
            signature.initSign(privateKey(privateKey));
            signature.update(data);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A signature that does not match the data or the key gives false, as the tests rely on, while
     * key or signature bytes that cannot be parsed throw instead.
     */
    public boolean verify(byte[] data, byte[] sign, byte[] publicKey) {
        try {
            Signature signature = Signature.getInstance("SM3withSM2", PROVIDER);
            signature.initVerify(publicKey(publicKey));
            signature.update(data);
            return signature.verify(sign);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private byte[] crypt(int mode, byte[] data, byte[] key) {
        try {
            // The mode picks the encoding: encryption reads X.509 public key bytes, decryption
            // reads PKCS#8 private key bytes.
            Key sm2Key = mode == Cipher.ENCRYPT_MODE ? publicKey(key) : privateKey(key);
            Cipher cipher = Cipher.getInstance("SM2", PROVIDER);
            cipher.init(mode, sm2Key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static PublicKey publicKey(byte[] key) throws GeneralSecurityException {
        return KeyFactory.getInstance("EC", PROVIDER).generatePublic(new X509EncodedKeySpec(key));
    }

    private static PrivateKey privateKey(byte[] key) throws GeneralSecurityException {
        return KeyFactory.getInstance("EC", PROVIDER).generatePrivate(new PKCS8EncodedKeySpec(key));
    }
}
