/*
 * Runs the main methods and helper checks of SMtest, Sm2Test and SM2KeyUtil, captures their
 * System.out output, and asserts on named values picked out of that text. printed swaps in a UTF-8
 * buffer for the check and restores the old stream afterward; value then takes the text after a
 * "name:" at the start of a line. The SM4 case instead drives SM4 directly to show how changing
 * the instance IV changes what decrypts.
 */
package com.dornemex.fintech.core.test;

import com.dornemex.fintech.core.crypto.SM4;
import com.dornemex.fintech.core.util.SM2KeyUtil;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Runs each check of SMtest, Sm2Test and SM2KeyUtil and reads what it prints.
 */
public class ChecksTest {

    private static String printed(Runnable check) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush with UTF-8 matches the decoding below, so non-ASCII output survives the round
        // trip.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            check.run();
        } finally {
            // Restoring in finally keeps a failing check from leaving System.out redirected for
            // later tests.
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    private static String value(String printed, String name) {
        // Takes the first line that starts with the name and a colon, up to the line break; if no
        // such line was printed, index 1 is out of bounds and the test fails with an exception.
        // The name is used as a regex.
        return printed.split("(?m)^" + name + ":")[1].split("\\R")[0];
    }

    @Test
    public void smTestMainPrintsSm2Keys() throws Exception {
        String out = printed(() -> SMtest.main(new String[0]));
        byte[] pubKey = Base64.getDecoder().decode(value(out, "pubKey"));
        byte[] priKey = Base64.getDecoder().decode(value(out, "priKey"));
        assertEquals(GMObjectIdentifiers.sm2p256v1, SubjectPublicKeyInfo.getInstance(pubKey).getAlgorithm().getParameters());
        assertEquals(GMObjectIdentifiers.sm2p256v1, PrivateKeyInfo.getInstance(priKey).getPrivateKeyAlgorithm().getParameters());
    }

    @Test
    public void sm2TestMainPrintsEqualHex() throws Exception {
        String out = printed(() -> Sm2Test.main(new String[0]));
        assertTrue(value(out, "s1").startsWith("e5a682"));
        assertEquals(value(out, "s1"), value(out, "s2"));
    }

    @Test
    public void sm2KeyUtilMainRuns() throws Exception {
        // Passes as long as main returns without throwing.
        SM2KeyUtil.main(new String[0]);
    }

    @Test
    public void sm2EncryptEndsEqual() throws Exception {
        String out = printed(Sm2Test::sm2Encrypt);
        assertTrue(Base64.getDecoder().decode(value(out, "cipherText")).length > 96);
        assertTrue(out.endsWith("eq:true" + System.lineSeparator()));
    }

    @Test
    public void sm2SignEndsVerified() throws Exception {
        assertTrue(printed(Sm2Test::sm2Sign).endsWith("verify:true" + System.lineSeparator()));
    }

    @Test
    public void smTestSm3PrintsDigests() throws Exception {
        String out = printed(SMtest::sm3);
        assertTrue(value(out, "key1s").matches("[0-9a-f]{64}"));
        assertNotEquals(value(out, "key1s"), value(out, "key2s"));
    }

    @Test
    public void sm2TestSm3PrintsEqualDigests() throws Exception {
        String out = printed(Sm2Test::sm3);
        assertTrue(value(out, "d1").matches("[0-9a-f]{64}"));
        assertEquals(value(out, "d1"), value(out, "d2"));
    }

    @Test
    public void smTestSm4CallsRoundTripUnderNewIvs() {
        SM4 sm4 = new SM4("GCM", "NoPadding", "0430A2B2F5AF9656".getBytes());
        sm4.setIv("A1b2C3d4E5f6G7h8".getBytes());
        String first = sm4.encryptBase64("SM4 GCM");
        assertEquals("SM4 GCM", sm4.decryptStr(first));
        sm4.setIv("Z9y8X7w6V5u4T3s2".getBytes());
        assertEquals("短", sm4.decryptStr(sm4.encryptBase64("短")));
        // GCM authenticates under the IV, so after setIv the first cipher text fails its tag check
        // and decryption throws.
        assertThrows(RuntimeException.class, () -> sm4.decryptStr(first));
    }

    @Test
    public void smTestSm4CbcPrintsTextBack() throws Exception {
        assertTrue(printed(SMtest::sm4_2).split("\\R")[1].endsWith("结果为PKCS7"));
    }

    @Test
    public void sm2TestSm4PrintsTextBack() throws Exception {
        assertTrue(value(printed(Sm2Test::sm4), "decryptStr").endsWith("结果为PKCS7 "));
    }
}
