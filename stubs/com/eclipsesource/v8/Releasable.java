// Stands in for J2V8 (com.eclipsesource.v8): Maven Central serves it only as an x86 desktop build, so the
// engine is not rebuilt here. See V8 for what this stand-in does.
package com.eclipsesource.v8;

public interface Releasable {
    void release();
}
