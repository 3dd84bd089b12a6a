// Stands in for the utility library's NamedTask: a runnable with a name, for thread pools that name their work.
package com.bytedance.common.utility.concurrent;

public abstract class NamedTask implements Runnable {
    private final String name;

    public NamedTask(String name) {
        this.name = name;
    }
}
