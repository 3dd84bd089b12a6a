package com.ss.android.chat.sdk.idl;

/**
 * Encoding or decoding of an IM frame failed. The code says why: -2001 a request could not be
 * built, -2002/-2003 a frame could not be encoded/decoded, -2004 the payload exceeds the allowed
 * text length.
 */
public class CoderException extends Exception {
    private final int code;

    public CoderException(int code) {
        super("im coder error " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
