package com.ss.android.pay;

/**
 * Codes of the payment sessions.
 */
public final class PayConstants {

    public static final class ErrorCode {
        /** The request did not reach the payment app. */
        public static final int SEND_FAILED = 1;
        /** The activity of the payment could not be opened. */
        public static final int START_FAILED = 2;
    }
}
