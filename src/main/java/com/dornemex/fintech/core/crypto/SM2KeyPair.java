package com.dornemex.fintech.core.crypto;

/**
 * An SM2 key pair as lowercase hex of the X.509 public key and the PKCS#8 private key.
 */
public class SM2KeyPair {

    private final String publicKey;
    private final String privateKey;

    public SM2KeyPair(String publicKey, String privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }
}
