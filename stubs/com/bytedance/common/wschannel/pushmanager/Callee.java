// Stands in for the websocket push library's observer base (SWIG director class): subclasses receive
// frames and connection events.
package com.bytedance.common.wschannel.pushmanager;

import com.bytedance.common.plugin.wschannel.ConnectionState;

public class Callee {

    public void onCallback(CallbackObjectPointerWrapper cop) {
    }

    public void onConnectionError(ConnectionState errorType, String url, String errorMsg) {
    }

    public void onConnectionStateChanged(ConnectionState newState, String url) {
    }
}
