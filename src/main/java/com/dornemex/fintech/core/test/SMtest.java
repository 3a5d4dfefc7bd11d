/*
 * Exercises the project's SM2, SM3 and SM4 wrappers and prints the results and timings to standard
 * output. main calls only initKey, which asks KeyUtil for an SM2 key pair and prints both keys as
 * Base64 text. The other static methods run on their own and share no state. Each SM4 method
 * builds one cipher instance and sets an IV from StrUtil.randomId(16) before every
 * encrypt-then-decrypt round trip. It times the loop with System.currentTimeMillis.
 */
package com.dornemex.fintech.core.test;

import com.dornemex.fintech.core.crypto.SM2;
import com.dornemex.fintech.core.crypto.SM3;
import com.dornemex.fintech.core.crypto.SM4;
import com.dornemex.fintech.core.util.KeyUtil;
import com.dornemex.fintech.core.util.StrUtil;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Base64;

public class SMtest {

    public static void sm2(){
        SM2 sm2 = new SM2();
    }

    public static void sm4(){
        String key = "0430A2B2F5AF9656";
        SM4 sm4 = new SM4("GCM","NoPadding", key.getBytes());
        long start0 = System.currentTimeMillis();
        for (int i = 0; i < 100000; i++) {
                // The IV is replaced before each encryption, so every round in the loop gets its
                // own IV. decryptStr is called right after on the same instance and takes no IV
                // argument.
                sm4.setIv(StrUtil.randomId(16).getBytes());
                String edata = sm4.encryptBase64("如果你使用的是SM4算法，你直接使用PKCS7填充即可，之前我遇到过JAVA的API里写着使用PKCS5，但实际输出结果为PKCS7");
                String data = sm4.decryptStr(edata);
        }

        long end0 = System.currentTimeMillis();
        // Prints the total milliseconds for all 100000 rounds. The loop body prints nothing, so
        // console output does not add to the measured time.
        System.out.println("总计耗时:"+(end0 - start0));
    }


    public static void sm4_2(){
        String key = "0430A2B2F5AF9656";
        // Runs the same round trip in CBC with PKCS5Padding but only once. It prints the Base64
        // ciphertext and the decrypted text so the result can be checked by eye.
        SM4 sm4 = new SM4("CBC","PKCS5Padding", key.getBytes());
        long start0 = System.currentTimeMillis();
        for (int i = 0; i < 1; i++) {
            sm4.setIv(StrUtil.randomId(16).getBytes());
            String edata = sm4.encryptBase64("如果你使用的是SM4算法，你直接使用PKCS7填充即可，之前我遇到过JAVA的API里写着使用PKCS5，但实际输出结果为PKCS7");
            System.out.println(edata);
            String data = sm4.decryptStr(edata);
            System.out.println(data);
        }

        long end0 = System.currentTimeMillis();
        System.out.println("总计耗时:"+(end0 - start0));
    }

    public static void sm3() {
        SM3 sm3 = new SM3();
        // key1 and key2 differ only in their last character. Their printed hex digests can be
        // compared to see how far one changed character moves the hash.
        String key1 = "1fdv3adb13af3da3";
        System.out.println("key1:"+key1);
        String key1s = sm3.digestHex(key1);
        System.out.println("key1s:"+key1s);
        String key2 = "1fdv3adb13af3da2";
        System.out.println("key2:"+key2);
        String key2s = sm3.digestHex(key2);
        System.out.println("key2s:"+key2s);

        // A third, random 16-character input is hashed the same way, so each run prints a
        // different digest.
        String key = StrUtil.randomId(16);
        System.out.println("key:"+key);
        String keys = sm3.digestHex(key);
        System.out.println("keys:"+keys);
    }

    public static void initKey(){
        KeyPair pair = KeyUtil.generateKeyPair("SM2");
        PublicKey publicKey = pair.getPublic();
        PrivateKey privateKey = pair.getPrivate();
        // Both keys are printed as Base64 of their encoded bytes so they can be copied as plain
        // text.
        String pubKey = Base64.getEncoder().encodeToString(publicKey.getEncoded());
        String priKey = Base64.getEncoder().encodeToString(privateKey.getEncoded());
        System.out.println("pubKey:"+pubKey);
        System.out.println("priKey:"+priKey);
    }

    public static void main(String[] args) {
        initKey();
    }

}
