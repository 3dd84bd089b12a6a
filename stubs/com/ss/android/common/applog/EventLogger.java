// Stands in for the app-log SDK's event helper (com.ss.android.common.applog.EventLogger): the app's
// events under this SDK's name, written to the local app log like every other (see
// com.ss.android.common.event.EventLogger and AppLog).
package com.ss.android.common.applog;

import android.content.Context;

public class EventLogger extends com.ss.android.common.event.EventLogger {

    /** An event with only its tag and label. */
    public static void onSimpleEvent(Context context, String tag, String label) {
        onEvent(context, tag, label);
    }
}
