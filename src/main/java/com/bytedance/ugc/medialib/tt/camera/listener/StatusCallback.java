/*
 * Listener notified with a single integer status value.
 */
package com.bytedance.ugc.medialib.tt.camera.listener;

public interface StatusCallback {
    void onStatus(int status);
}
