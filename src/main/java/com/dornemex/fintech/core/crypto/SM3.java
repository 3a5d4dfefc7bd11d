/*
 * Hashes the UTF-8 bytes of a string with Bouncy Castle's SM3 digest and returns lowercase hex;
 * the 32-byte digest gives 64 characters, and an empty string hashes zero bytes.
 */
package com.dornemex.fintech.core.crypto;

import com.dornemex.fintech.core.util.HexUtil;
import org.bouncycastle.crypto.digests.SM3Digest;

import static com.dornemex.fintech.core.common.SMConstant.DEFAULT_CHARSET;

/**
 * SM3 hash of text.
 */
public class SM3 {

    public String digestHex(String data) {
        byte[] input = data.getBytes(DEFAULT_CHARSET);
        SM3Digest digest = new SM3Digest();
        digest.update(input, 0, input.length);
        byte[] output = new byte[digest.getDigestSize()];
        digest.doFinal(output, 0);
        return HexUtil.encodeHexStr(output);
    }
}
