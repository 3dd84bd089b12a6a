package com.ss.android.common;

/**
 * A thread made with a name.
 */
public class NamedThread extends com.bytedance.common.utility.concurrent.NamedThread {

    public NamedThread(String name) {
        super(name);
    }
}
