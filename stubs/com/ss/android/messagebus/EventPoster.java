// Stands in for the maker's message bus SDK (com.ss.android.messagebus.EventPoster): the same bus as
// EventBus, reached through inst().
package com.ss.android.messagebus;

public class EventPoster extends EventBus {

    private static final EventPoster INSTANCE = new EventPoster();

    public static EventPoster inst() {
        return INSTANCE;
    }
}
