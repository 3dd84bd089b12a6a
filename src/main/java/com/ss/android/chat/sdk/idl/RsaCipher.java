/*
 * Encrypts a byte array with RSA under a public key embedded as Base64 X.509 data, using PKCS#1
 * v1.5 padding. The key is decoded and parsed again on every call, and any failure propagates as a
 * Throwable.
 */
package com.ss.android.chat.sdk.idl;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipher {
    public static byte[] encrypt(byte[] contentBytes) throws Throwable {
        byte[] srcBytes = null;
        String publicString = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJh1WrGiIhXsfm72sCZGHj6uYdJ7VYX5b8x3Ax6hQw/hH2Utmjm8rtXmsB4WfIn4WB/ytN2mX1878f6Mbep8PM6VP0OyjjYSHdE7Md4FU2qi5H/YPsv7XA84P/bzXT5fgFyPDKZEnSHPnHsxI4RNaGRhBKTdhg/kCLxrFxyxIQ4QIDAQAB";
        byte[] bytepublic = Base64.decode(publicString, Base64.DEFAULT);

        // publicString 是去掉 PEM 头尾后的 X.509 公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(
                bytepublic);
        KeyFactory keyFactory = null;
        keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // A single doFinal means the input must fit in one RSA block: at most the modulus size in
        // bytes minus 11 for padding. Longer input throws.
        srcBytes = cipher.doFinal(contentBytes);

        return srcBytes;
    }
}
