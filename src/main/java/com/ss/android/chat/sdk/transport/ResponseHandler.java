package com.ss.android.chat.sdk.transport;

import com.ss.android.chat.sdk.idl.TransformFactory;
import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;
import com.ss.android.chat.sdk.request.RequestManager;

import org.json.JSONObject;

/**
 * Turns an answer of the HTTP fallback (JSON with "cmd", "sequence_id", "status_code" and the
 * command's fields) into the response of its command and hands it to RequestManager, as a
 * websocket frame would be.
 */
public class ResponseHandler {
    private static final ResponseHandler instance = new ResponseHandler();

    public static ResponseHandler getInstance() {
        return instance;
    }

    public void handleResponse(JSONObject json) {
        if (json == null) {
            return;
        }
        ResponseMessage response = TransformFactory.create(json.optInt("cmd"));
        if (response == null) {
            return;
        }
        response.fromJson(json);
        RequestManager.getInstance().onResponse(response);
    }
}
