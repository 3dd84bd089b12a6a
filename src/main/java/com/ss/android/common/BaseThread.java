package com.ss.android.common;

/**
 * A background thread for one request of the app's API, under another name; see {@link ApiThread}.
 */
public class BaseThread extends ApiThread {

    public BaseThread() {
        super("BaseThread");
    }

    public BaseThread(String name) {
        super(name);
    }
}
