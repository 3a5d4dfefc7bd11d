/*
 * Entry point that generates one SM2 key pair through KeyUtil and discards the returned result.
 */
package com.dornemex.fintech.core.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;

public class SM2KeyUtil {
    public static void main(String[] args) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        KeyUtil.generateSm2Keys();
    }

}
