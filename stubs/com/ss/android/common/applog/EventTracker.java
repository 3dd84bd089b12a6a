// Stands in for the app-log SDK's event tracker (com.ss.android.common.applog.EventTracker): the app's
// events under this SDK's name, written to the local app log (see com.ss.android.common.event.EventLogger).
package com.ss.android.common.applog;

public class EventTracker extends com.ss.android.common.event.EventLogger {
}
