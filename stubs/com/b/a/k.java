// Stands in for the async-task SDK under its shrunk name: work that produces a result.
package com.b.a;

public interface k<T> {
    T fun();
}
