package com.ss.android.common.event;

import com.bytedance.article.common.utils.JsonBuilder;

/**
 * The app's analytics events under another name; see {@link EventLogger}. Also takes the parameters
 * as a builder not yet built.
 */
public class EventReporter extends EventLogger {

    public static void onEvent(String event, JsonBuilder params) {
        onEvent(event, params == null ? null : params.build());
    }
}
