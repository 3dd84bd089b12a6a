package com.bytedance.common.plugin.wschannel;

/**
 * State of the websocket connection as the channel library reports it; swigValue is the number
 * the library uses for it (and that the monitor events carry).
 */
public enum ConnectionState {
    CONNECTION_UNKNOWN(0),
    CONNECTING(1),
    CONNECT_FAILED(2),
    CONNECT_CLOSED(3),
    CONNECTED(4);

    private final int swigValue;

    ConnectionState(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static ConnectionState swigToEnum(int value) {
        for (ConnectionState s : values()) {
            if (s.swigValue == value) {
                return s;
            }
        }
        return CONNECTION_UNKNOWN;
    }
}
