// Stands in for the maker's thread SDK (com.bytedance.frameworks.core.thread.ThreadTask): work for the
// shared pool, under another name (see TaskRunnable).
package com.bytedance.frameworks.core.thread;

public abstract class ThreadTask extends TaskRunnable {
}
