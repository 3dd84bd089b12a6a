package com.ss.android.pay;

/**
 * One payment in progress: started once, ended by the result the payment service reports.
 */
public interface PaySession {
    void start() throws PayException;

    void onResult(String info);
}
