/*
 * Encodes bytes as lowercase hex, once through Bouncy Castle and once by a loop, with equal
 * output.
 */
package com.dornemex.fintech.core.util;

import org.bouncycastle.util.encoders.Hex;

/**
 * Two lowercase hex encoders that agree, two digits a byte.
 */
public class HexUtil {

    public static String encodeHexStr(byte[] data) {
        return Hex.toHexString(data);
    }

    public static String byteToHex(byte[] data) {
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The mask drops sign extension: 0x80 is -128, shifts to -8, and masks to 8.
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
