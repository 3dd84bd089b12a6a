/*
 * Adapts a J2V8 V8 instance to IRuntime, forwarding script execution and exposing the wrapped
 * engine.
 */
package com.tt.appbrand;

import com.eclipsesource.v8.V8;

public class V8Runtime implements IRuntime {
    private V8 mV8;

    public V8Runtime(V8 v8) {
        mV8 = v8;
    }

    @Override
    public void executeScript(String script) {
        mV8.executeScript(script);
    }

    public V8 getV8() {
        return mV8;
    }
}
