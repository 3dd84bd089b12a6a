/*
 * In-process registry that maps integer callback ids to HostCallback listeners.
 * AppbrandHostReceiver dispatches incoming broadcasts to it through handlerHostCallBack.
 */
package com.tt.appbrandhost;

import android.util.SparseArray;

/**
 * 进程内部HostCallback
 */

public class HostCallBackManager {
    static class Holder {
        public static HostCallBackManager sInstance = new HostCallBackManager();
    }

    private HostCallBackManager() {

    }

    /**
     * Keyed by getCallbackId at registration, so registering a second callback with the same id
     * replaces the first.
     */
    private SparseArray<HostCallback> hostCallbacks = new SparseArray<>();

    public static HostCallBackManager getInst() {
        return Holder.sInstance;
    }

    public interface HostCallback {
        int getCallbackId();

        void onHostCall(String params);
    }

    /**
     * Ids with no registered callback are ignored.
     */
    public void handlerHostCallBack(int callbackId, String params) {
        HostCallback l = hostCallbacks.get(callbackId);
        if (l != null) {
            l.onHostCall(params);
        }
    }

    public void registerHostCallback(HostCallback c) {
        if (c != null) {
            hostCallbacks.put(c.getCallbackId(), c);
        }
    }

    public void unRegisterHostCallback(HostCallback c) {
        if (c != null) {
            // Removal goes by id, so it drops whichever callback currently holds that id, even if
            // that is a different object.
            hostCallbacks.delete(c.getCallbackId());
        }
    }
}
