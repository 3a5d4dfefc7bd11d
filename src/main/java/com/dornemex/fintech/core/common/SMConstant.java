package com.dornemex.fintech.core.common;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Provider;

/**
 * Constants shared by the SM helpers.
 */
public class SMConstant {

    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    /** Bouncy Castle, handed in to every JCA call of the library. */
    public static final Provider PROVIDER = new BouncyCastleProvider();
}
