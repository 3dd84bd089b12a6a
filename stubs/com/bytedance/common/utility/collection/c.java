// Stands in for the utility library's weak listener set under its obfuscated name: a() adds, b() removes.
package com.bytedance.common.utility.collection;

public class c<T> extends ListenerContainer<T> {

    public void a(T listener) {
        add(listener);
    }

    public void b(T listener) {
        remove(listener);
    }
}
