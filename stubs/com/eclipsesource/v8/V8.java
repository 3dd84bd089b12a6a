// Stands in for J2V8 (com.eclipsesource.v8.V8), the V8 JavaScript engine binding. Maven Central serves
// J2V8 only as an x86 desktop build, which does not load on Arm, so no engine is rebuilt here: the
// runtime is the global object (a map of properties, with Java methods bound as functions that Java can
// call), and scripts are not evaluated, so every script result is undefined (null).
package com.eclipsesource.v8;

public class V8 extends V8Object {

    private V8() {
        super();
    }

    public static V8 createV8Runtime() {
        return new V8();
    }

    public Object executeScript(String script) {
        if (isReleased()) {
            throw new IllegalStateException("Runtime disposed");
        }
        return null;
    }

    public void executeVoidScript(String script) {
        executeScript(script);
    }

    public int executeIntegerScript(String script) {
        Object result = executeScript(script);
        if (!(result instanceof Integer)) {
            throw new IllegalStateException("Result is undefined, not an integer");
        }
        return (Integer) result;
    }
}
