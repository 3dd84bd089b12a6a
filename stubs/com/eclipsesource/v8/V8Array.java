// Stands in for J2V8 (com.eclipsesource.v8): a JS array kept as a Java list.
package com.eclipsesource.v8;

import java.util.ArrayList;
import java.util.List;

public class V8Array extends V8Object {
    private final List<Object> items = new ArrayList<>();

    public V8Array(V8 v8) {
        super(v8);
    }

    public V8Array push(Object value) {
        items.add(value);
        return this;
    }

    public V8Array push(int value) {
        items.add(value);
        return this;
    }

    public int length() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }

    /**
     * Non-strings give String.valueOf text here; J2V8 throws V8ResultUndefined.
     */
    public String getString(int index) {
        Object value = items.get(index);
        return value == null ? null : String.valueOf(value);
    }
}
