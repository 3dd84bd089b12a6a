package com.ss.android.article.base.feature.user.account;

/**
 * Asks, some seconds after start-up, for the phone number of the device's SIM card, for one-tap
 * sign-in. Asking the carrier is sign-in hardware and is not rebuilt: the task ends without a number.
 */
public class RequestMobileTask implements Runnable {
    @Override
    public void run() {
    }
}
