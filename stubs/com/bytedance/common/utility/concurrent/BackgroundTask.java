// Stands in for the utility library's BackgroundTask: work that start() runs off the main thread.
package com.bytedance.common.utility.concurrent;

public abstract class BackgroundTask extends WorkerThread {
}
