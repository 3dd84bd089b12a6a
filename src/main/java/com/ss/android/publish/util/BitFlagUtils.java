/*
 * Tests single bits of an int flag; each method masks one bit and reports whether it is set.
 */
package com.ss.android.publish.util;

public class BitFlagUtils {
	/**
	 * 判断flag是否有第1bit
	 */
	public static boolean hasBit1(int flag) {
		return (flag & 0x01) > 0;
	}

	/**
	 * 判断flag是否有第2bit
	 */
	public static boolean hasBit2(int flag) {
		return (flag & 0x02) > 0;
	}
	
	/**
	 * 判断flag是否有第3bit
	 */
	public static boolean hasBit4(int flag) {
		return(flag & 0x04) > 0;
	}

	/**
	 * 判断flag是否有第5bit
	 */
	public static boolean hasBit16(int flag) {
		// Mask 0x10 is the fifth bit, value 16: flag 18 gives 16 > 0, so true.
		return(flag & 0x10) > 0;
	}
}
