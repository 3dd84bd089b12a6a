package com.ss.android.ad;

import com.ss.android.account.model.SpipeCore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where an ad's partner app sends the reader back to: the app's own back-flow link, and the
 * parameters handed to a partner SDK.
 */
public final class BackFlowUrls {
    public static final String BASE_URL = "snssdk" + SpipeCore.getAppId() + "://sdkfeed/back_flow";

    private BackFlowUrls() {
    }

    /** Collects the parameters of a partner SDK call as a JSON object. */
    public static class ParamBuilder {
        private final JSONObject params = new JSONObject();

        public ParamBuilder put(String key, String value) {
            try {
                params.put(key, value);
            } catch (JSONException ignored) {
                // keys are never null here
            }
            return this;
        }

        public JSONObject build() {
            return params;
        }
    }
}
