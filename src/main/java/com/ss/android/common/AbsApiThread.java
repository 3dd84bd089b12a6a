package com.ss.android.common;

/**
 * A background thread for one request of the app's API, under another name; see {@link ApiThread}.
 */
public class AbsApiThread extends ApiThread {

    public AbsApiThread() {
        super("AbsApiThread");
    }

    public AbsApiThread(String name) {
        super(name);
    }
}
