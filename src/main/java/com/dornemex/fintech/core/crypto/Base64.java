package com.dornemex.fintech.core.crypto;

/**
 * Base64 encoder of the library; the JDK's encoder does the work.
 */
public class Base64 {

    public static java.util.Base64.Encoder getEncoder() {
        return java.util.Base64.getEncoder();
    }
}
