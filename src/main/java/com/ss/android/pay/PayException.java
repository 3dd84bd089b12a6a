package com.ss.android.pay;

/**
 * A payment request that could not be sent; the code is one of PayConstants.ErrorCode.
 */
public class PayException extends Exception {
    public final int errorCode;

    public PayException(int errorCode) {
        super("pay error " + errorCode);
        this.errorCode = errorCode;
    }
}
