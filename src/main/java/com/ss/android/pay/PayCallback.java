package com.ss.android.pay;

/**
 * Told how a payment ended: 0 paid, -1 cancelled, -2 failed, with the payment service's info.
 */
public interface PayCallback {
    void onResult(int result, String info);
}
