// Stands in for the network library's TaskInfo: a handle shared by requests so that stop() cancels them.
package com.bytedance.frameworks.baselib.network.http.util;

public class TaskInfo {
    private volatile boolean canceled;

    public void stop() {
        canceled = true;
    }

    public void cancel() {
        stop();
    }

    public boolean isCanceled() {
        return canceled;
    }
}
