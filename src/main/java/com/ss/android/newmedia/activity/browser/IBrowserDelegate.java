package com.ss.android.newmedia.activity.browser;

/**
 * Host-specific behaviour the in-app browser can be given. The browser asks nothing of it yet.
 */
public interface IBrowserDelegate {
}
