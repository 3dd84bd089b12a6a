package com.tt.appbrand;

/**
 * Calls between native code and the JS core.
 */
public interface IJsBridge {
    String invoke(String event, String data, int callbackId);

    void invokeApi(int callbackId, String data);

    void invokeTimer(String type, int functionId);

    void sendMsgToJsCore(String event, String data);

    void sendMsgToJsCore(String event, String data, int webviewId);
}
