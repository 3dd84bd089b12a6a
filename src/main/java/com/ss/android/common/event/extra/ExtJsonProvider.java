package com.ss.android.common.event.extra;

import org.json.JSONObject;

/**
 * A screen that has extra parameters for the events logged by its fragments.
 */
public interface ExtJsonProvider {

    JSONObject getExtJson();
}
