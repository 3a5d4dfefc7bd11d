/*
 * Runs SM4 through a JCA Cipher built from the transformation "SM4/mode/padding". The string
 * methods use the key fixed at construction and the IV from setIv, carrying text as UTF-8 and
 * cipher text as Base64; the byte-array methods take key and IV per call and ignore both fields.
 * Every path ends in crypt, which makes a new Cipher each call and rethrows a
 * GeneralSecurityException, such as a failed GCM tag check, as IllegalArgumentException.
 */
package com.dornemex.fintech.core.crypto;

import com.dornemex.fintech.core.util.HexUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import static com.dornemex.fintech.core.common.SMConstant.DEFAULT_CHARSET;
import static com.dornemex.fintech.core.common.SMConstant.PROVIDER;

/**
 * SM4 block cipher in a given mode and padding, with an instance key and IV or ones given per call.
 */
public class SM4 {

    private final String transformation;
    private final byte[] key;
    private byte[] iv;

    /**
     * The key stays null, so only the methods taking a key per call apply.
     */
    public SM4(String mode, String padding) {
        this(mode, padding, null);
    }

    public SM4(String mode, String padding, byte[] key) {
        this.transformation = "SM4/" + mode + "/" + padding;
        this.key = key;
    }

    /**
     * Applies to every later string-method call, so text must be decrypted under the IV it was
     * encrypted with.
     */
    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public String encryptBase64(String data) {
        return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, data.getBytes(DEFAULT_CHARSET), key, iv));
    }

    public String decryptStr(String data) {
        return decryptStr(java.util.Base64.getDecoder().decode(data), key, iv, DEFAULT_CHARSET);
    }

    public String encryptHex(byte[] data, byte[] key, byte[] iv) {
        return HexUtil.encodeHexStr(crypt(Cipher.ENCRYPT_MODE, data, key, iv));
    }

    public String decryptStr(byte[] data, byte[] key, byte[] iv, Charset charset) {
        return new String(crypt(Cipher.DECRYPT_MODE, data, key, iv), charset);
    }

    private byte[] crypt(int mode, byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(transformation, PROVIDER);
            cipher.init(mode, new SecretKeySpec(key, "SM4"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
