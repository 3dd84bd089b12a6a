package com.ss.android.common.analytics;

/**
 * The app's analytics events under another name; see {@link com.ss.android.common.event.EventLogger}.
 */
public class MobEventReporter extends com.ss.android.common.event.EventLogger {
}
