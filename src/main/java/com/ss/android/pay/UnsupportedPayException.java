package com.ss.android.pay;

/**
 * The payment type is neither WeChat nor an activity of the app.
 */
public class UnsupportedPayException extends Exception {
}
