package com.ss.android.chat.sdk.log;

import java.security.MessageDigest;

/** Signature digests bound into IM request tokens: lower-case hex MD5 of the UTF-8 input. */
public final class HashUtils {
    private HashUtils() {
    }

    public static String hash(String input) {
        if (input == null) {
            input = "";
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(input.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(d.length * 2);
            for (byte b : d) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
