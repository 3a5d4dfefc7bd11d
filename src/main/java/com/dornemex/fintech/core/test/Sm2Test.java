/*
 * Demonstrates the project's SM2, SM3, SM4 and hex helpers, each in its own static method, and
 * main runs only test. The SM2 methods generate a fresh key pair through KeyUtil and read both
 * keys as strings. They pass each key through SecureUtil.decode before every encrypt, decrypt,
 * sign or verify call, then print whether the round trip matched. The SM4 method passes the key
 * and IV on each call instead of storing them on the instance.
 */
package com.dornemex.fintech.core.test;

import com.dornemex.fintech.core.common.SMConstant;
import com.dornemex.fintech.core.crypto.Base64;
import com.dornemex.fintech.core.crypto.SM2;
import com.dornemex.fintech.core.crypto.SM2KeyPair;
import com.dornemex.fintech.core.crypto.SM3;
import com.dornemex.fintech.core.crypto.SM4;
import com.dornemex.fintech.core.util.HexUtil;
import com.dornemex.fintech.core.util.KeyUtil;
import com.dornemex.fintech.core.util.SecureUtil;
import com.dornemex.fintech.core.util.StrUtil;

import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKey;

public class Sm2Test {


    public static void main(String[] args) {
        test();
    }


    public static void sm2Encrypt(){
        SM2KeyPair pair = KeyUtil.generateSm2Keys();
        //如果需要反复操作可以创建一个实例复用
        SM2 sm2 = new SM2();
        String data = "如果你使用的是SM4算法，你直接使用PKCS7填充即可，之前我遇到过JAVA的API里写着使用PKCS5，但实际输出结果为PKCS7";
        String publicKey = pair.getPublicKey();
        System.out.println("publicKey:"+publicKey);
        String privateKey = pair.getPrivateKey();
        System.out.println("privateKey:"+privateKey);

        // The plaintext is turned into bytes with DEFAULT_CHARSET, and the decrypted bytes are
        // turned back with the same charset. With two different charsets, the equality check
        // printed below would fail for this non-ASCII text.
        byte[] cipherText = sm2.encrypt(StrUtil.bytes(data,SMConstant.DEFAULT_CHARSET), SecureUtil.decode(publicKey));  //加密
        System.out.println("cipherText:"+Base64.getEncoder().encodeToString(cipherText));
        // The same ciphertext is printed twice, once through encodeToString and once by encoding
        // to bytes and building a String with DEFAULT_CHARSET. The two lines should print the same
        // text.
        System.out.println("cipherText:"+new String(Base64.getEncoder().encode(cipherText), SMConstant.DEFAULT_CHARSET));
        byte[] plainText = sm2.decrypt(cipherText, SecureUtil.decode(privateKey));  //解密
        String pt = StrUtil.str(plainText,SMConstant.DEFAULT_CHARSET);
        System.out.println("plainText:"+pt);
        System.out.println("eq:"+ data.equals(pt));
    }

    public static void sm2Sign(){
        SM2KeyPair pair = KeyUtil.generateSm2Keys();
        //如果需要反复操作可以创建一个实例复用
        SM2 sm2 = new SM2();
        String data = "如果你使用的是SM4算法，你直接使用PKCS7填充即可，之前我遇到过JAVA的API里写着使用PKCS5，但实际输出结果为PKCS7";
        String publicKey = pair.getPublicKey();
        System.out.println("publicKey:"+publicKey);
        String privateKey = pair.getPrivateKey();
        System.out.println("privateKey:"+privateKey);
        byte[] sign = sm2.sign(StrUtil.bytes(data,SMConstant.DEFAULT_CHARSET),SecureUtil.decode(privateKey));//私钥签名
        // The signature is turned into hex here and read back with the same SecureUtil.decode used
        // for the key strings. The verify result therefore also covers that round trip.
        String signStr = HexUtil.encodeHexStr(sign);
        System.out.println("signStr:"+signStr);
        boolean verified = sm2.verify(StrUtil.bytes(data,SMConstant.DEFAULT_CHARSET),SecureUtil.decode(signStr),SecureUtil.decode(publicKey));//公钥验签
        System.out.println("verify:"+verified);
    }

    public static void sm3(){
        String data = "如果你使用的是SM4算法，你直接使用PKCS7填充即可，之前我遇到过JAVA的API里写着使用PKCS5，但实际输出结果为PKCS7";
        // data1 is identical to data, so d1 and d2 should print equal, which shows the digest is
        // the same for equal input.
        String data1 = "如果你使用的是SM4算法，你直接使用PKCS7填充即可，之前我遇到过JAVA的API里写着使用PKCS5，但实际输出结果为PKCS7";

        SM3 sm3 = new SM3();
        String d1 = sm3.digestHex(data);
        String d2 = sm3.digestHex(data1);
        System.out.println("d1:"+d1);
        System.out.println("d2:"+d2);
    }

    public static void sm4(){
        String data = "如果你使用的是SM4算法，你直接使用PKCS7填充即可，之前我遇到过JAVA的API里写着使用PKCS5，但实际输出结果为PKCS7 ";
        // No key is given here. Both encryptHex and decryptStr receive the key and IV bytes
        // directly.
        SM4 sm4 = new SM4("GCM","NoPadding");
        // 12 ASCII characters, so 12 bytes once encoded as UTF-8.
        String iv = "135453135131";
        SecretKey key = KeyUtil.generateKey("SM4");
        System.out.println("key:"+ HexUtil.encodeHexStr(key.getEncoded()));
        String encryptHex = sm4.encryptHex(data.getBytes(StandardCharsets.UTF_8),key.getEncoded(),iv.getBytes(StandardCharsets.UTF_8));
        System.out.println("encryptHex:"+encryptHex);
        // The hex ciphertext is decoded back to bytes. Decryption uses the same encoded key and
        // the same UTF-8 IV bytes as the encryption above, because different bytes would not
        // restore the text.
        String s1 = sm4.decryptStr(SecureUtil.decode(encryptHex),key.getEncoded(),iv.getBytes(StandardCharsets.UTF_8),StandardCharsets.UTF_8);
        System.out.println("decryptStr:"+s1);
    }


    public static void test(){
        String data = "如果你使用的是SM4算法，你直接使用PKCS7填充即可，之前我遇到过JAVA的API里写着使用PKCS5，但实际输出结果为PKCS7 ";
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        // The same UTF-8 bytes go through two hex helpers and are printed one above the other, so
        // their outputs can be compared.
        String s1 = HexUtil.encodeHexStr(bytes);
        String s2 = HexUtil.byteToHex(bytes);
        System.out.println("s1:"+s1);
        System.out.println("s2:"+s2);
    }
}
