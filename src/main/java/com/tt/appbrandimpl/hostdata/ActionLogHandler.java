/*
 * Cross-process handler of type "actionLog" that forwards one mini-app analytics event to the
 * host's EventTracker. It returns a null cursor on every path, so callers get no data back.
 */
package com.tt.appbrandimpl.hostdata;

import android.database.Cursor;

import com.ss.android.common.event.EventTracker;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.host_bridge.CrossProcessHelper;

import java.util.List;

import org.json.JSONObject;

public class ActionLogHandler  implements CrossProcessHelper.HostDataHandler{
    @Override
    public Cursor action(int appWidgetId, List<String> values) {
        // Only widget id 2 is handled, and any other id returns before values is read. values must
        // hold the event name at index 0 and a JSON object string at index 1.
        if(appWidgetId != 2){
            return null;
        }
        String event = values.get(0);
        String value = values.get(1);
        if(AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG,"event " + event + " value "+ value);
        }
        // If value does not parse as a JSON object, the exception is swallowed and no event is
        // sent.
        try {
            JSONObject jsonObject = new JSONObject(value);
            EventTracker.onEvent(event,jsonObject);
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public String getType() {
        return "actionLog";
    }

    private static final String TAG = "AppLogHandler";
}
