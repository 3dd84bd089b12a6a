// Stands in for the maker's utility SDK (com.bytedance.common.utility.Md5Utils): MD5 digests in hex.
package com.bytedance.common.utility;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5Hex(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String md5Hex(String text) {
        return text == null ? null : md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
