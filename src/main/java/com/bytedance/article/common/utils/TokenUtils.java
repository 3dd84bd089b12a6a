/*
 * Builds a token from the current epoch seconds written in hex, a digest of that hex, and the
 * suffix q1. A fixed fallback token is returned whenever the hex is not exactly eight digits.
 */
package com.bytedance.article.common.utils;

import com.bytedance.common.utility.DigestUtils;

/**
 * 生成基于时间戳的token
 */
public abstract class TokenUtils {
    public static String generateToken() {
        //时间戳是秒级别的
        String hexLongTime = Long.toHexString(System.currentTimeMillis()/1000);
        if (hexLongTime.length() != 8) {
            return "7e0ac8874bb0985";
        }
        //盐值是时间戳的摘要，与时间戳前5位交错拼接
        String salt = DigestUtils.digest(hexLongTime);
        StringBuilder sb = new StringBuilder();
        // For example, with hex ab12cd34 and a salt starting with 9f0e7, the loop yields
        // a9bf102ec7, and the tail adds d34 and q1. The salt must therefore be at least five
        // characters long.
        for (int i = 0; i < 5; i++){
            sb.append(hexLongTime.charAt(i));
            sb.append(salt.charAt(i));
        }

        sb.append(hexLongTime.substring(5)).append("q1");

        return sb.toString();
    }
}
