package com.ss.android.common.log;

/**
 * The app's analytics events under another name; see {@link com.ss.android.common.event.EventLogger}.
 */
public class EventTracker extends com.ss.android.common.event.EventLogger {
}
