package com.ss.android.common.event;

/**
 * The app's analytics events under another name; see {@link EventLogger}.
 */
public class EventTracker extends EventLogger {
}
