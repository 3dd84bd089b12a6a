// Stands in for the maker's message bus SDK (com.ss.android.messagebus.MessageBus): the same bus as
// EventBus, also reached through getInstance().
package com.ss.android.messagebus;

public class MessageBus extends EventBus {

    private static final MessageBus INSTANCE = new MessageBus();

    public static MessageBus getInstance() {
        return INSTANCE;
    }
}
