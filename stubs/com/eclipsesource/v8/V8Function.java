// Stands in for J2V8 (com.eclipsesource.v8): a JS function; here only those backed by a Java callback.
package com.eclipsesource.v8;

public class V8Function extends V8Object {
    private final JavaCallback callback;

    V8Function(V8 v8, JavaCallback callback) {
        super(v8);
        this.callback = callback;
    }

    public Object call(V8Object receiver, V8Array parameters) {
        return callback.invoke(receiver, parameters == null ? new V8Array(v8) : parameters);
    }
}
