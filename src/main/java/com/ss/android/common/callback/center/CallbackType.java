package com.ss.android.common.callback.center;

/**
 * Names one kind of event that callbacks register for with the event dispatcher. Two types are the
 * same kind only when they are the same object.
 */
public class CallbackType extends com.ss.android.common.callback.EventDispatcher.EventType {

    private final String name;

    public CallbackType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
