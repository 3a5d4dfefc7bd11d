package com.dornemex.fintech.core.util;

import org.bouncycastle.util.encoders.Hex;

import java.util.Base64;

/**
 * Decodes key, signature and cipher text strings.
 */
public class SecureUtil {

    /**
     * Hex text gives its bytes; other text is read as Base64.
     */
    public static byte[] decode(String text) {
        return text.matches("([0-9a-fA-F]{2})+") ? Hex.decode(text) : Base64.getDecoder().decode(text);
    }
}
