/*
 * Unit checks that pin the crypto helpers to known outputs and to failure on tampering. The SM3
 * and SM4 cases compare with fixed expected hex, while the SM2 and GCM cases make fresh keys each
 * run and assert that a wrong key or a changed byte is rejected.
 */
package com.dornemex.fintech.core.crypto;

import com.dornemex.fintech.core.util.HexUtil;
import com.dornemex.fintech.core.util.KeyUtil;
import com.dornemex.fintech.core.util.SecureUtil;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

/**
 * The rules the checks rest on: known answers, rejection of wrong keys and altered data, decoding.
 */
public class RulesTest {

    @Test
    public void sm3KnownAnswers() {
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0", new SM3().digestHex("abc"));
        assertEquals("1ab21d8355cfa17f8e61194831e81a8f22bec8c728fefb747ed035eb5082aa2b", new SM3().digestHex(""));
    }

    @Test
    public void sm4KnownAnswer() {
        // The same 16 bytes serve as key and as the single plaintext block; with a zero IV, CBC
        // encrypts that block as ECB would, and NoPadding accepts it because it is a whole block.
        byte[] keyAndText = Hex.decode("0123456789abcdeffedcba9876543210");
        assertEquals("681edf34d206965e86b3e94f536e4246",
                new SM4("CBC", "NoPadding").encryptHex(keyAndText, keyAndText, new byte[16]));
    }

    @Test
    public void sm2RejectsChangedDataAndOtherKeys() {
        SM2KeyPair pair = KeyUtil.generateSm2Keys();
        SM2KeyPair other = KeyUtil.generateSm2Keys();
        SM2 sm2 = new SM2();
        byte[] data = "data".getBytes();
        byte[] sign = sm2.sign(data, SecureUtil.decode(pair.getPrivateKey()));
        // Verification returns false rather than throwing when only the data or the public key
        // differs.
        assertFalse(sm2.verify("date".getBytes(), sign, SecureUtil.decode(pair.getPublicKey())));
        assertFalse(sm2.verify(data, sign, SecureUtil.decode(other.getPublicKey())));
        byte[] cipherText = sm2.encrypt(data, SecureUtil.decode(pair.getPublicKey()));
        assertThrows(RuntimeException.class, () -> sm2.decrypt(cipherText, SecureUtil.decode(other.getPrivateKey())));
    }

    @Test
    public void sm4GcmRejectsAlteredCipherText() {
        SM4 sm4 = new SM4("GCM", "NoPadding");
        byte[] key = KeyUtil.generateKey("SM4").getEncoded();
        byte[] iv = "135453135131".getBytes();
        byte[] cipherText = Hex.decode(sm4.encryptHex("text".getBytes(), key, iv));
        // Flipping one bit makes the GCM tag check fail on decryption, which SM4 rethrows as an
        // unchecked exception.
        cipherText[0] ^= 1;
        assertThrows(RuntimeException.class, () -> sm4.decryptStr(cipherText, key, iv, StandardCharsets.UTF_8));
    }

    @Test
    public void hexAndBase64Encodings() {
        byte[] bytes = {0x00, 0x0f, (byte) 0x80, (byte) 0xff};
        assertEquals("000f80ff", HexUtil.encodeHexStr(bytes));
        assertEquals("000f80ff", HexUtil.byteToHex(bytes));
        // The even-length hex string takes the hex path of decode, while the Base64 text holds
        // characters outside hex and is read as Base64.
        assertArrayEquals(bytes, SecureUtil.decode("000f80ff"));
        assertArrayEquals(bytes, SecureUtil.decode("AA+A/w=="));
    }
}
