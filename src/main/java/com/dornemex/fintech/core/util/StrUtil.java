/*
 * Builds random alphanumeric identifiers and converts between strings and bytes in a chosen
 * charset.
 */
package com.dornemex.fintech.core.util;

import java.nio.charset.Charset;
import java.security.SecureRandom;

/**
 * String helpers.
 */
public class StrUtil {

    private static final String LETTERS_AND_DIGITS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomId(int length) {
        StringBuilder id = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) picks each character uniformly from the 62 letters and digits, so length
            // 8 gives 62^8 possible ids; length 0 gives an empty string, and a negative length
            // throws from the StringBuilder.
            id.append(LETTERS_AND_DIGITS.charAt(RANDOM.nextInt(LETTERS_AND_DIGITS.length())));
        }
        return id.toString();
    }

    public static byte[] bytes(String str, Charset charset) {
        return str.getBytes(charset);
    }

    public static String str(byte[] data, Charset charset) {
        return new String(data, charset);
    }
}
