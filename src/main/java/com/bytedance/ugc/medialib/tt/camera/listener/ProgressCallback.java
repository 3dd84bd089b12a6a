/*
 * Listener receiving progress as a code together with a total.
 */
package com.bytedance.ugc.medialib.tt.camera.listener;

public interface ProgressCallback {
    void onProgress(int code, int total);
}
