// Stands in for the websocket push library's callback object (SWIG wrapper): carries one received frame.
package com.bytedance.common.wschannel.pushmanager;

public class CallbackObjectPointerWrapper {

    public static class CallbackObject {
        private final byte[] payload;

        CallbackObject(byte[] payload) {
            this.payload = payload;
        }

        public byte[] payload() {
            return payload;
        }
    }

    private final CallbackObject ptr;

    public CallbackObjectPointerWrapper(byte[] payload) {
        ptr = new CallbackObject(payload);
    }

    public CallbackObject getPtr() {
        return ptr;
    }
}
