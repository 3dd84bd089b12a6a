/*
 * Receives the outcome of one HTTP call made by HttpSender. A successful body is parsed as JSON
 * and handed to the shared ResponseHandler, while network failures and non-2xx statuses are
 * reported to the originating IMResponse through onError.
 */
package com.ss.android.chat.sdk.http;

import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.transport.IMResponse;
import com.ss.android.chat.sdk.transport.ResponseHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class ResponseCallback implements Callback {
    final HttpSender sender;
    final IMResponse response;

    ResponseCallback(HttpSender sender, IMResponse response) {
        this.sender = sender;
        this.response = response;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures are reported with code 1000; a null exception reports nothing.
        if (e != null) {
            Logger.error("http onFailure " + e.getMessage());
            response.onError(1000, e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            if (response.isSuccessful()) {
                JSONObject jsonObject = new JSONObject(response.body().string());
                ResponseHandler.getInstance().handleResponse(jsonObject);
            } else {
                Logger.error("http onResponse " + response.code());
                String msg = (response.body() != null) ? response.body().toString() : "null";
                this.response.onError(response.code(), msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
