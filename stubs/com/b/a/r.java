// Stands in for the async-task SDK under its shrunk name: r.a is the result callback (Task.Callback).
package com.b.a;

import com.async.core.Task;

public class r {
    public interface a<T> extends Task.Callback<T> {
    }
}
