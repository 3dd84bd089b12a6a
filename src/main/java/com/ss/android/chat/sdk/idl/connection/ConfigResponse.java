/*
 * Response to command code 2. After the base class parses the common fields from protobuf or JSON,
 * it builds a RetryConfig from the config string when one is present; otherwise config stays null.
 */
package com.ss.android.chat.sdk.idl.connection;

import android.text.TextUtils;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;
import com.ss.android.chat.sdk.idl.base.response.RetryConfig;

import org.json.JSONObject;

public class ConfigResponse extends ResponseMessage {
    public RetryConfig config;

    public ConfigResponse() {
        super(2);
    }

    @Override
    public void fromProto(InstantMessageProtos.Response response) {
        super.fromProto(response);
        // An empty or missing config string leaves config null, so callers must null-check it.
        if (!TextUtils.isEmpty(response.getConfig())) {
            this.config = new RetryConfig();
            this.config.parseConfig(response.getConfig());
        }

    }

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
        // JSON checks whether the key is present rather than whether it is empty, so a present but
        // empty value still creates a RetryConfig.
        if (json != null && json.has("config")) {
            this.config = new RetryConfig();
            this.config.parseConfig(json.optString("config"));
        }

    }
}
