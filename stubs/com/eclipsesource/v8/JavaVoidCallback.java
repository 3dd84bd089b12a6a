// Stands in for J2V8 (com.eclipsesource.v8): a Java function exposed to JS with no result.
package com.eclipsesource.v8;

public interface JavaVoidCallback {
    void invoke(V8Object receiver, V8Array parameters);
}
