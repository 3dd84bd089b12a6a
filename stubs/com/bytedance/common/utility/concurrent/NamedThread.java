// Stands in for the utility library's NamedThread: a thread made with a name.
package com.bytedance.common.utility.concurrent;

public class NamedThread extends Thread {

    public NamedThread(String name) {
        super(name);
    }
}
