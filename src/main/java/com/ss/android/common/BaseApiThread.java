package com.ss.android.common;

/**
 * A background thread for one request of the app's API, under another name; see {@link ApiThread}.
 */
public class BaseApiThread extends ApiThread {

    public BaseApiThread() {
        super("BaseApiThread");
    }

    public BaseApiThread(String name) {
        super(name);
    }
}
