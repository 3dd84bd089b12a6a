// Stands in for the maker's utility SDK's weak handler under its obfuscated name
// (com.bytedance.common.utility.collection.e, its owner interface e.a): see WeakHandler.
package com.bytedance.common.utility.collection;

import android.os.Looper;

public class e extends WeakHandler {

    public interface a extends WeakHandler.IHandler {
    }

    public e(a handler) {
        super(handler);
    }

    public e(Looper looper, a handler) {
        super(looper, handler);
    }
}
