/*
 * Turns OkHttp's asynchronous outcome into exactly one RequestCallback result per call. A network
 * failure, an unparsable body and a non-2xx status each become a VideoError with an empty domain.
 * A 2xx body that parses as a JSON object is delivered with a null error. The body is closed
 * before the callback runs.
 */
package com.ss.ttvideoengine.network;

import com.ss.ttvideoengine.error.VideoError;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

class HttpResponseCallback implements Callback
{
    final HttpTask.RequestCallback callback;
    final OkHttpTask owner;
    
    HttpResponseCallback(final OkHttpTask owner, final HttpTask.RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    @Override
    public void onFailure(final Call call, final IOException ex) {
        // Code -9994 marks a transport failure, and the same code is reused below for parse
        // failures, so callers cannot tell the two apart by code.
        this.callback.onResult(null, new VideoError("", -9994, ex.toString()));
    }
    
    @Override
    public void onResponse(final Call call, final Response response) {
        int code = -1;
        ResponseBody body = null;
        JSONObject jsonObject;
        Exception ex;
        try {
            body = response.body();
            if (response.isSuccessful()) {
                try {
                    // string() reads the whole body into memory; a null body or a non-object JSON
                    // such as an array ends up in the catch below.
                    jsonObject = new JSONObject(body.string());
                    ex = null;
                }
                catch (Exception parseError) {
                    parseError.printStackTrace();
                    ex = parseError;
                    code = -9994;
                    jsonObject = null;
                }
            }
            else {
                ex = new Exception("http fail");
                // The HTTP status is the error code, so a 404 response is reported as code 404
                // with message "java.lang.Exception: http fail".
                code = response.code();
                jsonObject = null;
            }
        }
        finally {
            // Runs even when reading fails, so the connection is released on every path; errors
            // from closing are ignored.
            if (body != null) {
                try {
                    body.close();
                }
                catch (Exception closeError) {}
            }
        }
        if (ex == null) {
            this.callback.onResult(jsonObject, null);
        }
        else {
            this.callback.onResult(null, new VideoError("", code, ex.toString()));
        }
    }
}
