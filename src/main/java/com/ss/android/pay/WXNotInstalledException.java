package com.ss.android.pay;

/**
 * A WeChat payment was asked for, but WeChat is not installed.
 */
public class WXNotInstalledException extends Exception {
}
