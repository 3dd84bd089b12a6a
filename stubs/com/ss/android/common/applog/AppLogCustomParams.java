// Stands in for the app-log SDK's AppLogCustomParams: extra key/values sent in the header of each app-log record.
package com.ss.android.common.applog;

import java.util.HashMap;
import java.util.Map;

public class AppLogCustomParams {
    private static final AppLogCustomParams INSTANCE = new AppLogCustomParams();

    private final Map<String, String> params = new HashMap<>();

    public static AppLogCustomParams getInstance() {
        return INSTANCE;
    }
}
