// Stands in for J2V8 (com.eclipsesource.v8): a Java function exposed to JS that returns a value.
package com.eclipsesource.v8;

public interface JavaCallback {
    Object invoke(V8Object receiver, V8Array parameters);
}
