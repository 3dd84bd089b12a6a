package com.ss.android.module.verify_applog;

import java.util.List;

/**
 * A demand made of event names and key/value params, plus an enabled flag.
 */
public class VerifyDemand {
    List<String> events;
    List<KeyValuePair> params;
    boolean enabled;
    
    // True only when both the params and the events are null or empty.
    public boolean isComplete() {
        boolean empty0 = params == null || params.isEmpty();
        boolean empty1 = events == null || events.isEmpty();

        return empty0 && empty1;
    }
}
